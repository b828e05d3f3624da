/*
 * Parameters for /dianping/category.api, with the URL built by YanZhiUrlBuilder, carrying only
 * cityId, which is 0 unless assigned.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/category.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class DianPingCategoryParam implements RequestParam {
    public int cityId;
}
