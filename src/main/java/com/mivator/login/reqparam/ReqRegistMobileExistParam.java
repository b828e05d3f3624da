package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 手机注册用
 */
@HttpRequest.Endpoint(
        host = "http://api.sample.example",
        path = "/mobileExist.api",
        builder = YanZhiUrlBuilder.class
)
public class ReqRegistMobileExistParam implements RequestParam {
    /**
     * 手机号
     */
    public String mobile;



}
