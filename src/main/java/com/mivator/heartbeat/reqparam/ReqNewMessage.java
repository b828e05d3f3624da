/*
 * Parameters for the new-messages request, with host, path and URL builder set by the Endpoint
 * annotation; userid and systime are public fields, systime starting as null.
 */
package com.mivator.heartbeat.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/v2/status/msgs.api", builder = YanZhiUrlBuilder.class)
public class ReqNewMessage implements RequestParam {
    public String userid;
    public Long systime = null;
}
