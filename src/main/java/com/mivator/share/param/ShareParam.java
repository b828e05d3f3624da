/*
 * Request parameters for /share/to.api; here shareTo and shareType are strings, unlike in
 * ReqShareResultParam, and nearbyBizId is spelled differently from nearByBizId in
 * ReqShareWeiboLiveParam.
 */
package com.mivator.share.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/share/to.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class ShareParam implements RequestParam {
    public int nearbyBizId;
    public String shareTo;
    public String topicid;
    public String liveTitle;
    public String shareType;
}
