/*
 * Parameters for /dianping/liveinfo.api, with the URL built by YanZhiUrlBuilder, carrying paging,
 * cityId and coordinates, each 0 until assigned.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/liveinfo.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class DianPingLiveInfoParam implements RequestParam {
    public int page;

    public int size;

    public int cityId;

    public double lon;

    public double lat;

}
