/*
 * Request parameters for the WeChat bind endpoint. The annotation supplies the host, path and URL
 * builder, and the public fields carry the authorized account's id, token, expiry, union id and
 * refresh token.
 */
package com.mivator.bind_wechat;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "https://api.service.example", urlBuilder = YanZhiUrlBuilder.class, path = "/bindWeixin.api")
public class ReqBindWeChaParam implements RequestParam {
    //用户唯一标识
    public String userid;
    //access_token
    public String token;
    //access_token过期时间
    public String expires;
    //唯一授权标识
    public String unionid;
    //刷新token
    public String refreshToken;
}
