/*
 * Request parameters for the /bl/add.api endpoint; the annotation ties the class to its base URL
 * and to YanZhiUrlBuilder, which builds the URL.
 */
package com.mivator.share.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/bl/add.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class ReqAddBlackParam implements RequestParam {

    public String userid;
    public String reason;
}
