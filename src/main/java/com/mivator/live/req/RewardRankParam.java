/*
 * Parameters for the reward ranking at /reward/ranking.api: a userid plus page and size. Both ints
 * stay 0 until set, because the explicit constructor assigns nothing.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/reward/ranking.api", builder = YanZhiUrlBuilder.class)
public class RewardRankParam implements RequestParam {
    public int page;
    public String userid;
    public int size;
    public RewardRankParam(){}
}
