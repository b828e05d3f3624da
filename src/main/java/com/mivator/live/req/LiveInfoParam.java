/*
 * Parameters for /vb/live/info.api. The lon and lat fields are boxed Double, so they start as null
 * rather than 0, unlike roomId and redirectToUserLatestLive, which are ints that default to 0.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 直播详情的请求体
 */
@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/info.api", builder = YanZhiUrlBuilder.class)
public class LiveInfoParam implements RequestParam {
    public int roomId;
    //0 不校验  1校验当前用户是否有直播，有直播则返回最后一场直播
    public int redirectToUserLatestLive;
    //经度
    public Double lon;
    //纬度
    public Double lat;
}
