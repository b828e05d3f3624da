/*
 * Heartbeat request for one live room at /vb/live/heartbeat.api, built with YanZhiUrlBuilder;
 * roomId is its only parameter and defaults to 0.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 直播心跳包请求参数
 */
@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/heartbeat.api", builder = YanZhiUrlBuilder.class)
public class LiveHeartbeatParam implements RequestParam {
    public int roomId;
}
