/*
 * Parameter object for the city-locating endpoint, carrying the latitude and longitude that
 * CityListApi.locateCity fills in.
 */
package com.mivator.city_list.request;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.appserver.example", path = "/dianping/analysisCity.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqLocateCityParam implements RequestParam {

    public double lat;
    public double lon;
}
