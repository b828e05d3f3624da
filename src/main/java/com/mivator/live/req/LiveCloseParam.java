/*
 * Closes a live room through /vb/live/close.api, built with YanZhiUrlBuilder; roomId is its only
 * field and is 0 unless set.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 关闭直播的请求体
 */
@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/close.api", builder = YanZhiUrlBuilder.class)
public class LiveCloseParam implements RequestParam {
    public int roomId;
}
