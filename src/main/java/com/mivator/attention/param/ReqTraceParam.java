/*
 * Holds maxId and size for a request to the trace endpoint; both are boxed Integers, so an unset
 * field is null instead of 0.
 */
package com.mivator.attention.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.sample.example", path = "/v3/status/trace.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqTraceParam implements RequestParam {

    public Integer maxId;
    public Integer size; //请求数据的大小
}
