/*
 * Request parameters for the reward prepare call, where the Endpoint annotation supplies host,
 * path and URL builder and the fields name the reward source and target user.
 */
package com.mivator.wxpay_pre.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 预支付 param
 */
@HttpRequest.Endpoint(
        host = "http://api.service.example"
        , path = "/reward/prepare.api"
        , urlBuilder = YanZhiUrlBuilder.class
)
public class ReqWeiXinPreParam implements RequestParam {
    public int rewardSourceType;
    public int rewardSourceId;
    public String toUserid;
}
