/*
 * Binds a QQ account: the annotation routes it through YanZhiUrlBuilder to /bindQQ.api, carrying
 * userid, token and expires as strings.
 */
package com.mivator.login.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

// 绑定qq
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host = "http://api.app.example", path = "/bindQQ.api")
public class ReqBindQQParam implements RequestParam {
    public String userid;
    public String expires;
    public String token;
}
