/*
 * Request parameter bound by its Endpoint annotation to the recharge pay path, carrying reward
 * count, type, user id, id, gift number and message as public fields.
 */
package com.mivator.dashang.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.app.example",
        path = "/reward/recharge/pay.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class ReqRewardRechargePayParam  implements RequestParam{
    public int rewardNum;
    public int type;
    public String userid;
    public String id;
    public int giftNo;
    public String message;
}
