/*
 * Carries the query for one page of nearby businesses: position, page number and size, sort rule
 * and city.
 */
package com.mivator.sendnews.experience.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * YanZhiUrlBuilder builds the request from these fields; showType is sent as 1 unless a caller
 * assigns another value.
 */
@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host="http://api.sample-app.example", path="/dianping/nearbybiz.api")
public class ReqExperienceParam implements RequestParam {
   //    纬度
    public Double lat;

    //    经度
    public Double lon;

    //    当前页码
    public Integer page;

    //    每页条数
    public Integer size;

    // 排序规则
    public Integer showType = 1;
    //城市id
    public Integer regionId;
}
