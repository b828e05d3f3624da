/*
 * Request parameters for fetching one show's detail. The annotation names the endpoint and URL
 * builder class; from and id are the values sent.
 */
package com.mivator.showdetail.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.showapp.example",path = "/works/show.api",urlBuilder = YanZhiUrlBuilder.class)
public class ShowDetailParam implements RequestParam {
    public int from;
    public int id;
}
