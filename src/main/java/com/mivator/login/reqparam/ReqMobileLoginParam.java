/*
 * Request for /mobilelogin.api with the same type, userid, token and expires fields as
 * ReqLoginParam but without unionid or refreshToken.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**手机号登陆*/
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class,host = "http://api.app.example",path = "/mobilelogin.api")
public class ReqMobileLoginParam implements RequestParam {
    public String type;//登录类型
    public String userid;//用户Id
    public String token;//token标识
    public String expires;//有效期
}
