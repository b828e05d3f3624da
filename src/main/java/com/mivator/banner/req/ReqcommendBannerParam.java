/*
 * Empty request parameter whose annotation supplies the host, path and URL builder for BannerApi's
 * banner request.
 */
package com.mivator.banner.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.server.example", path = "/common/advert.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqcommendBannerParam implements RequestParam {
}
