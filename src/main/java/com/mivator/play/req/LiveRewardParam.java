/*
 * Carries the reward number, gift number and room id for submitting a reward to the endpoint named
 * in its annotation.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 提交打赏金额
 */
@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/live/reward.api", builder = YanZhiUrlBuilder.class)
public class LiveRewardParam implements RequestParam{

    public int rewardNum;
    public int giftNo;
    public int roomId;
}
