/*
 * Holds page and size values for a request to the dynamic endpoint named in its annotation, which
 * uses the same YanZhiUrlBuilder as the other requests.
 */
package com.mivator.attention.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.sample.example", path = "/faceinfo/dynamic.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFaceInfoDynamicParam implements RequestParam {

    public int page;
    public int size;
}
