/*
 * Parameters for /dianping/home.api, with the URL built by YanZhiUrlBuilder; page, size and
 * showType have no defaults, so they stay 0 unless assigned.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 功能：点评 首页 参数
 */
@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/home.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class DianPingHomeParam implements RequestParam {
    public int page;

    public int size;

    public int showType;

    //经度
    public double lon;

    //纬度
    public double lat;

    //区id
    public int regionId;

}
