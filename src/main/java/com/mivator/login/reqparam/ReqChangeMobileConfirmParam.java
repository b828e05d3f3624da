/*
 * Request for /changeMobileConfirm.api that carries only the verification code entered while
 * changing the account's mobile number.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 修改手机号，提交验证码
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/changeMobileConfirm.api")
public class ReqChangeMobileConfirmParam implements RequestParam {
    public String code;
}
