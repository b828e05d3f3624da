/*
 * Request for /rebindWeixin.api that carries the WeChat credentials to bind again: userid,
 * unionid, token, refreshToken and expires, the same third-party fields as ReqLoginParam.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 重新绑定微信
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/rebindWeixin.api")
public class ReqRebindWeixinParam implements RequestParam {
    public String userid;
    public String unionid;
    public String expires;
    public String token;
    public String refreshToken;
}
