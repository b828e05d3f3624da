package com.mivator.myincome.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * @describe 我的账户参数包 【入参接口】
 */
@HttpRequest.Endpoint(host = "http://api.appservice.example", path = "/payaccount/myincome.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqMyincomeParamNew implements RequestParam {

}
