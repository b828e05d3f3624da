/*
 * Login request for /login.api that carries the login type and third-party credentials: user id,
 * unionid, access and refresh tokens, and expiry, all as strings.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**登陆*/
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class,host = "http://api.app.example",path = "/login.api")
public class ReqLoginParam implements RequestParam {
    public String type;//登录类型
    public String userid;//用户Id
    public String unionid;//三方账户登录校验id
    public String token;//token标识
    public String refreshToken;//刷新token
    public String expires;//有效期
}
