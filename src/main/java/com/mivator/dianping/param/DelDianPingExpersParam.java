/*
 * Parameters for /status/cancelExper.api, with the URL built by YanZhiUrlBuilder; id is the only
 * field and defaults to 0.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/status/cancelExper.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class DelDianPingExpersParam implements RequestParam {

    public int id;
}
