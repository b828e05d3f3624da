/*
 * Profile request parameters with no fields, so only the endpoint annotation describes the
 * request.
 */
package com.mivator.user_profile.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.service.example", path = "/my/profile/get.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqUserProfileParam implements RequestParam {

}
