/*
 * Request for the recharge pay endpoint. Its public fields carry the item id, a type, the fee as
 * an integer, a message and the target user id.
 */
package com.mivator.wxpay_pre.recharge.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.example", path = "/reward/recharge/pay.api", urlBuilder =
        YanZhiUrlBuilder.class)
public class ReqRechargePayParam implements RequestParam {

    public String id;
    public int type;
    public int totalFee;

    public String message;
    public String userid;


}
