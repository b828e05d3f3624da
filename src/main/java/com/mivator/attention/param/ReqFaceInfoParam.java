/*
 * Holds type, position and count as ints plus lon and lat as doubles for the info endpoint; as
 * primitives, unset fields read as 0, not null.
 */
package com.mivator.attention.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.sample.example", path = "/faceinfo/info.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqFaceInfoParam implements RequestParam {
    public int type;
    public int position;
    public int count;
    public double lon;
    public double lat;
}
