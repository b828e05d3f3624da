/*
 * Request parameters for the startup ad endpoint. lat and lon are boxed so that they stay null
 * when no location is attached.
 */
package com.mivator.startupad.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.app.example", path = "/v2/status/num.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class StartupADParam implements RequestParam {

    // 经纬度
    public Double lat;
    public Double lon;
}
