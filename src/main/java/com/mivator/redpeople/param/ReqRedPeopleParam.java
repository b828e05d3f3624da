/*
 * Request parameters for a paged ranking list; the annotation supplies the endpoint and URL
 * builder, and page starts at 1.
 */
package com.mivator.redpeople.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/ranking/reds.api",
        builder = YanZhiUrlBuilder.class)
public class ReqRedPeopleParam implements RequestParam {
    public int page = 1;
}
