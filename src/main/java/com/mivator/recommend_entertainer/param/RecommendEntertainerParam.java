/*
 * Request descriptor with no fields for fetching the recommendation list. The endpoint annotation
 * alone supplies the host, path and URL builder.
 */
package com.mivator.recommend_entertainer.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.starapp.example", path = "/index/recomm/user.api", urlBuilder = YanZhiUrlBuilder.class)
public class RecommendEntertainerParam implements RequestParam {
}
