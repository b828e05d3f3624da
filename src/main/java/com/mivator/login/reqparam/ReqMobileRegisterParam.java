/*
 * Registration request for /mobileregister.api that sends the mobile number, its verification code
 * and the chosen password in a single call.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 用手机号注册
 */
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/mobileregister.api")
public class ReqMobileRegisterParam implements RequestParam {
    public String mobile;
    public String code;
    public String password;
}
