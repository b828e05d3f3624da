package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParams;
import main.mmwork.com.mmworklib.http.builder.UrlBuilder;

/**
 * 手机注册用
 */
@UrlBuilder.Config(
        host = "http://api.sample.example",
        path = "/mobileExist.api",
        builder = YanZhiUrlBuilder.class
)
public class ReqRegistMobileExistParam implements RequestParams {
    /**
     * 手机号
     */
    public String mobile;



}
