/*
 * Request parameters for loading a single timeline status; the annotation names the base URL, path
 * and URL builder class used for the request.
 */
package com.mivator.timelinedetail.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

//动态单条详情
@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/status/show.api", urlBuilder = YanZhiUrlBuilder.class)
public class TimelineDetailParam implements RequestParam {
    //动态id
    public int id;
    /**
     * lon and lat default to 0.0 unless the caller sets them.
     */
    public double lon;
    public double lat;
    //从哪个页面进入
    public int from;
    public String maxId;
}
