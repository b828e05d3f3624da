/*
 * Request parameters for /share/weibo/live.api, carrying the live item's ids, title, user id,
 * token and expiry time; the URL is built by YanZhiUrlBuilder.
 */
package com.mivator.share.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/share/weibo/live.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class ReqShareWeiboLiveParam implements RequestParam {

    public int nearByBizId;
    public String liveTitle;
    public int id;
    public String userid;
    public String token;
    public String expires;       //过期时间
}
