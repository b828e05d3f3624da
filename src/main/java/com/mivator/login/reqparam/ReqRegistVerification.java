/*
 * Request for /mobileregister/vccode.api that asks for a registration verification code to be sent
 * to the given mobile number.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 注册流程中，输入手机号获取验证码
 */
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/mobileregister/vccode.api")
public class ReqRegistVerification implements RequestParam {
    public String mobile;
}
