/*
 * Parameters for /status/changeExper.api, with the URL built by YanZhiUrlBuilder, carrying id and
 * bizid, which default to 0 when not assigned.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/status/changeExper.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class ChangeDianPingExpersParam implements RequestParam {

    public int id;

    public int bizid;
}
