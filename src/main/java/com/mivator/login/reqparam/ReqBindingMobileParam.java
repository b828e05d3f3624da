/*
 * Request for /binding.api that binds a mobile number with a verification code and a password,
 * both held as public strings.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 用验证码和密码绑定手机号
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/binding.api")
public class ReqBindingMobileParam implements RequestParam {
    public String code;
    public String password;
}
