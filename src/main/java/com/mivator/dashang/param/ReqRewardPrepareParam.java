/*
 * Request parameter bound by its Endpoint annotation to the prepare path; its three public fields
 * carry the reward source type, the source id and the target user id.
 */
package com.mivator.dashang.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 *  打赏 准备数据
 */
@HttpRequest.Endpoint(
        host = "http://api.app.example",
        path = "/reward/prepare.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class ReqRewardPrepareParam implements RequestParam {

    public int rewardSourceType;
    public String toUserid;
    public int rewardSourceId;
}
