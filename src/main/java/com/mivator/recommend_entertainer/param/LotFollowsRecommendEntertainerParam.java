/*
 * Request parameters for following several users in one call. The annotation names the endpoint,
 * and userids carries the ids to follow, starting empty.
 */
package com.mivator.recommend_entertainer.param;

import com.common.http.YanZhiUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.starapp.example", path = "/user/follows.api", urlBuilder = YanZhiUrlBuilder.class)
public class LotFollowsRecommendEntertainerParam implements RequestParam {

    public List<String> userids = new ArrayList<>();

}
