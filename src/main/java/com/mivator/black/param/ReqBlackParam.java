/*
 * Parameters for the blacklist list endpoint.
 */
package com.mivator.black.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "http://api.example", path = "/bl/list.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqBlackParam implements RequestParam {

    /**
     * The 20 is repeated in the BlackPresenter and BlackService paging arithmetic; change all of
     * them together.
     */
    public int size = 20;
    public int page;

}
