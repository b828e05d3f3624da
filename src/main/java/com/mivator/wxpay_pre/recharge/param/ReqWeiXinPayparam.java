/*
 * Request for the prepay endpoint. It carries the same id, fee, message, user and type values as
 * the recharge pay request, plus a payType.
 */
package com.mivator.wxpay_pre.recharge.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.example", path = "/wxpay/prepay.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqWeiXinPayparam implements RequestParam {

    public String id;

    public int totalFee;

    public String message;
    public String userid;

    public int payType;
    public int type;
}
