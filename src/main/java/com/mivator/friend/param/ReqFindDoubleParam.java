package com.mivator.friend.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 联合关注模块一：找人：互相关注
 **/
@HttpRequest.Endpoint(baseUrl = "http://api.example", path = "/find/double.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFindDoubleParam extends FindBaseParam {
}
