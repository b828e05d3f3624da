/*
 * Empty request for the recharge configuration endpoint. The annotation supplies the path and URL
 * builder, and no fields add values.
 */
package com.mivator.wxpay_pre.recharge.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.example",    path = "/reward/recharge/config.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqRechargeConfigParam implements RequestParam {

}
