/*
 * Holds lon, lat, maxId and size for the timeline endpoint; all four are boxed types, so any field
 * left unset stays null rather than 0.
 */
package com.mivator.attention.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.sample.example", path = "/index/timeline.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqTimelineParam implements RequestParam {

    public Double lon;
    public Double lat;
    public Integer maxId;
    public Integer size; //请求数据的大小
}
