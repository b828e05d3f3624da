/*
 * Request parameters for the comment list endpoint: page number, filter and qtype, with host, path
 * and URL builder given by the annotation.
 */
package com.mivator.mycomment.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.app.example", path = "/v2/my/comments.api", urlBuilder = YanZhiUrlBuilder.class)
public class MyCommentsParam implements RequestParam {
    public int page;

    public int filter;

    public int qtype;

}
