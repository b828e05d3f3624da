/*
 * Holds the page and size values for a request to the expert endpoint named in the annotation,
 * built through YanZhiUrlBuilder.
 */
package com.mivator.attention.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.sample.example", path = "/dianping/expert.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqDianpingExpertParam implements RequestParam {
    public int page;
    public int size;
}
