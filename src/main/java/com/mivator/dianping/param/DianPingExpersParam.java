/*
 * Parameters for /dianping/expers.api, with the URL built by YanZhiUrlBuilder, for paging through
 * items of one bizid.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/expers.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class DianPingExpersParam implements RequestParam {
    /**
     * Defaults to page 0 of 20 items when the caller sets only bizid.
     */
    public int page = 0;

    public int size = 20;

    public int bizid;
}
