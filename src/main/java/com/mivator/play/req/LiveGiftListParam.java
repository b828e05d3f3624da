package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 礼物列表param
 */
@HttpRequest.Endpoint(host= "http://api.host.example", path = "/reward/gift.api", builder = YanZhiUrlBuilder.class)
public class LiveGiftListParam implements RequestParam{
}
