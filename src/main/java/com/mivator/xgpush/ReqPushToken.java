/*
 * Request for the push-token endpoint. pushTocken holds the device token that XGPushHelper
 * receives from a successful XG push registration.
 */
package com.mivator.xgpush;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 提交设备token
 */

@HttpRequest.Endpoint(host = "http://api.example",path = "/v2/pushToken.api",urlBuilder = YanZhiUrlBuilder
        .class)
public class ReqPushToken implements RequestParam{

    public String pushTocken;
}
