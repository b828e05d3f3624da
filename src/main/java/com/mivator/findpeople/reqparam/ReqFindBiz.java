/*
 * Parameters for the paged merchant search: keyword, numeric city id, and the caller's longitude
 * and latitude.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/find/biz.api", builder = YanZhiUrlBuilder.class)
public class ReqFindBiz implements RequestParam {
    public int page;
    public int size;
    public String keyword;
    public int cityId;
    public double lon;
    public double lat;
}
