/*
 * Parameters for /dianping/detail.api, with the URL built by YanZhiUrlBuilder, holding paging,
 * bizid and coordinates.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;
import com.mivator.main_nearby.location.provider.LocationProvider;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/detail.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class DianPingDetailParam implements RequestParam {
    public int page;

    public int size;

    public int bizid;

    /**
     * Read from LocationProvider when the object is constructed, so an instance keeps the
     * coordinates known at that moment even if the location later changes.
     */
    public double lat = LocationProvider.getLastLocation().latitude;

    public double lon = LocationProvider.getLastLocation().longitude;
}
