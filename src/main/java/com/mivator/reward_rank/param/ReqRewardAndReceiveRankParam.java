package com.mivator.reward_rank.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * Request for the reward and receive rankings, sent to the ranking endpoint.
 */
@HttpRequest.Endpoint(host = "http://api.rank-service.example", path = "/ranking/reward.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqRewardAndReceiveRankParam implements RequestParam {
    public int period;
    public int catlogid;
    public int page;
    public int size;
}
