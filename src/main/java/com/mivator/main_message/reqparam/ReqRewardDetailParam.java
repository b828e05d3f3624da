/*
 * Parameter object for the reward-detail endpoint in the annotation, carrying a single int id,
 * with the URL built by YanZhiUrlBuilder.
 */
package com.mivator.main_message.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.appserver.example", path = "/reward/detail.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqRewardDetailParam implements RequestParam {
    public int id;
}
