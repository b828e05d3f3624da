/*
 * Request for /mobile/vc.api that asks for a verification code to be sent to the number in the
 * mobile field.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 输入手机号获取验证码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/mobile/vc.api")
public class ReqVcParam implements RequestParam {
    public String mobile;
}
