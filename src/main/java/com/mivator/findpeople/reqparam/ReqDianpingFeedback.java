/*
 * Parameters for the merchant feedback endpoint: the searched keyword, the user's current
 * longitude and latitude, and the city. The annotation fixes host, path and URL builder.
 */
package com.mivator.findpeople.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.service.example", path = "/dianping/feedback.api", builder = YanZhiUrlBuilder.class)
public class ReqDianpingFeedback implements RequestParam {
    public String keyword;
    //	用户当前点坐标
    public double lon;
    public double lat;
    //	城市
    public String city;
}
