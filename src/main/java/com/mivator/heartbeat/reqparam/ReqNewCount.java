/*
 * Parameters for the status-count request, whose host, path and URL builder come from the Endpoint
 * annotation; the lat and lon fields may stay null.
 */
package com.mivator.heartbeat.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/v2/status/num.api", builder = YanZhiUrlBuilder.class)
public class ReqNewCount implements RequestParam {
    public Double lat;
    public Double lon;
}
