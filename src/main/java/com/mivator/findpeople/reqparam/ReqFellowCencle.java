/*
 * Parameters for the cancel endpoint, which takes only the id of the user concerned.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/user/cancel.api", builder = YanZhiUrlBuilder.class)
public class ReqFellowCencle implements RequestParam{
    public String userid;
}
