/*
 * Declares a request to the config endpoint named in its annotation; it has no fields, so nothing
 * but the endpoint identifies the call.
 */
package com.mivator.attention.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.sample.example", path = "/faceinfo/config.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFaceInfoConfigParam implements RequestParam {
}
