/*
 * Request for /mobile/confirm.api that submits only the verification code, without the mobile
 * number that the forget and register confirmations send.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 提交手机验证码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/mobile/confirm.api")
public class ReqConfirmParam implements RequestParam {
    public String code;
}
