/*
 * Parameters for paging through the discovery recommendation endpoint.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/discovery/recomm.api", builder = YanZhiUrlBuilder.class)
public class ReqDiscoveryRecomm implements RequestParam {
    public int page;
    //分页大小
    public int size;
    /**
     * Stays 2 unless the caller overwrites it.
     */
    public int lid = 2; //推荐类型
}
