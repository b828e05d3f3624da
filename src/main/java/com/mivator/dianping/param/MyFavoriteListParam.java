/*
 * Parameters for /dianping/favorite.api, with the URL built by YanZhiUrlBuilder; the fields mirror
 * DianPingHomeParam's paging, showType, coordinates and regionId.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/favorite.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class MyFavoriteListParam implements RequestParam {
    public int page;

    public int size;

    public int showType;

    public double lon;

    public double lat;

    public int regionId;
}
