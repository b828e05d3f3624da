/*
 * Parameters for the nearby-business search at /dianping/nearbybiz.api, built with
 * YanZhiUrlBuilder: page and size for paging, a city and a keyword, and a lon/lat pair.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/dianping/nearbybiz.api", builder = YanZhiUrlBuilder.class)
public class DianpingNearbyBizParam implements RequestParam {
    public int page;
    public String city;
    public int size;
    public String keyword;
    public double lon;
    public double lat;
}
