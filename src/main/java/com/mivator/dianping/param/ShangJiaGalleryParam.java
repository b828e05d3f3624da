/*
 * Parameters for /dianping/images.api, with the URL built by YanZhiUrlBuilder, holding page, size
 * and bizid, all 0 unless assigned.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/images.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class ShangJiaGalleryParam implements RequestParam{
    public int page;

    public int size;

    public int bizid;
}
