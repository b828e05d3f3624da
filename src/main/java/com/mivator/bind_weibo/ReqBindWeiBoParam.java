/*
 * Request parameters for the Weibo bind endpoint. The annotation names the host, path and URL
 * builder, and the fields hold the user id, the access token and its expiry.
 */
package com.mivator.bind_weibo;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(urlBuilder = YanZhiUrlBuilder.class, path = "/bindWeibo.api", host = "https://api.service.example")
public class ReqBindWeiBoParam implements RequestParam{

    //用户唯一标识
    public String userid;
    //access_token
    public String token;
    //access_token过期时间
    public String expires;

}
