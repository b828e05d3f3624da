/*
 * Parameters for the follow endpoint: the target user id, a sub value and a source user id.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/user/follow.api", builder = YanZhiUrlBuilder.class)
public class ReqFellow implements RequestParam{
    public  int sub;
    public String userid;
    public String sourceUserid;
}
