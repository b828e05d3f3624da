/*
 * Request for the Weibo unbind endpoint with no fields; the annotation alone supplies the host,
 * path and URL builder.
 */
package com.mivator.bind_weibo;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(urlBuilder = YanZhiUrlBuilder.class, path = "/unboundWeibo.api", host = "https://api.service.example")
public class ReqUnBindWeiBoParam implements RequestParam {
}
