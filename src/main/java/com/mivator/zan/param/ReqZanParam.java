package com.mivator.zan.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 点赞: the post or show (topicid) the like goes to.
 */
@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/v2/like/new.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqZanParam implements RequestParam {
    /**
     * Set by ZanManager from the entity's topic id or from the id its caller passes.
     */
    public int topicid;
}
