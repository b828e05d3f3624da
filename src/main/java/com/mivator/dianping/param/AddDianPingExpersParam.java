/*
 * Parameters for the /status/addExper.api endpoint, with the URL built by YanZhiUrlBuilder; id and
 * bizid stay 0 unless assigned.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/status/addExper.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class AddDianPingExpersParam implements RequestParam {


    public int id;

    public int bizid;
}
