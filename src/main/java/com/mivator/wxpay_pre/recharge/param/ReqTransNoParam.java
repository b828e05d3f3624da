/*
 * Request for the trade validation endpoint, sending a trade number and a nonce string.
 * TransNoResponse is the matching parser.
 */
package com.mivator.wxpay_pre.recharge.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.example",    path = "/wxpay/validate.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqTransNoParam implements RequestParam {
    public String tradeNo;
    public String nonceStr;
}
