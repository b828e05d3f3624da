/*
 * Parameters for /dianping/bizinfo.api, with the URL built by YanZhiUrlBuilder, combining city,
 * paging, category, type and coordinates; any field left unset stays 0.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/bizinfo.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class DianPingBizInfoParam implements RequestParam {
    public int cityId;

    public int page;

    public int size;

    public int categoryId;

    public int type;

    /**
     * A plain field here, unlike DianPingDetailParam, which fills its coordinates from
     * LocationProvider.
     */
    public double lon;

    public double lat;


}
