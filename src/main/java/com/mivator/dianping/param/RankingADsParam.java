/*
 * Parameters for /ads/unite.api, with the URL built by YanZhiUrlBuilder, carrying only channelid,
 * which defaults to 0.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/ads/unite.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class RankingADsParam implements RequestParam {
    public int channelid;
}
