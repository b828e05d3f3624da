/*
 * Paged query for the live index, defaulting to page 1 with 20 items. queryIndex and dynamicIndex
 * share names with the LiveMainEntity fields.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/index/live.api", builder = YanZhiUrlBuilder.class)
public class LiveMainParam implements RequestParam{

    public int page = 1;
    public int size = 20;
    /**
     * Boxed Long that stays null until it is set, like the location values below it.
     */
    public Long queryIndex;
    public int dynamicIndex;
    public Double lon;
    public Double lat;
}
