/*
 * Parameters for the release endpoint, carrying the id of the user to release, which
 * BlackRequest.requestRelease fills in.
 */
package com.mivator.black.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.example", path = "/bl/release.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqReleaseBlackParam implements RequestParam {

    public String userid;

}
