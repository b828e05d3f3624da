/*
 * Request parameter whose Endpoint annotation binds it to the gift detail path, with
 * YanZhiUrlBuilder building the URL and giftNo as its single field.
 */
package com.mivator.dashang.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 根据礼物id:giftNo 获取礼物详情
 */
@HttpRequest.Endpoint(
        host = "http://api.app.example",
        path = "/reward/gift/detail.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class ReqRewardGiftDetailParam implements RequestParam{

    public int giftNo;
}
