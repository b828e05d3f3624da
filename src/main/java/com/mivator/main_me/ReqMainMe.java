/*
 * Request parameters for the profile call; the endpoint annotation supplies the base URL, path and
 * URL builder, and the class declares no fields of its own.
 */
package com.mivator.main_me;

import com.common.http.YanZhiUrlBuilder;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        baseUrl = "http://api.app.example",
        path = "/user/my.api",
        urlBuilder = YanZhiUrlBuilder.class)
public class ReqMainMe implements RequestParam {


}
