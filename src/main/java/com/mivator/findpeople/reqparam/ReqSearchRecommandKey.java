/*
 * Parameter for the recommended-keywords endpoint, which takes only the city id, as a string.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/find/recommkey.api", builder = YanZhiUrlBuilder.class)
public class ReqSearchRecommandKey implements RequestParam {
    public String cityId;
}
