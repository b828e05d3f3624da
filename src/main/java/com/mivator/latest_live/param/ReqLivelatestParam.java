/*
 * Parameters for the latest-live endpoint. The annotation gives the host, path and URL builder,
 * and the public fields carry the values sent.
 */
package com.mivator.latest_live.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 获取最新直播
 */
@HttpRequest.Endpoint(
        host = "http://api.live.example",
        path = "/index/live/new.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class ReqLivelatestParam implements RequestParam {

    /**
     * Starts at the first page unless the caller sets it.
     */
    public int page = 1;
    /**
     * 纬度
     * 非必须
     */
    public Double lat;

    /**
     * 经度
     * 非必须
     */
    public Double lon;


}
