/*
 * Request parameters for the /bl/block.api endpoint, with the same userid and reason fields as
 * ReqAddBlackParam and the same URL builder.
 */
package com.mivator.share.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/bl/block.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class ReqBlBlockParam implements RequestParam {

    public String userid;
    public String reason;
}
