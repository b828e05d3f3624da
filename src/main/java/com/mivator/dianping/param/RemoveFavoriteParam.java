/*
 * Parameters for /dianping/remove_favorite.api, with the URL built by YanZhiUrlBuilder; bizid is
 * the only field.
 */
package com.mivator.dianping.param;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
        host = "http://api.service.example",
        path = "/dianping/remove_favorite.api",
        urlBuilder = YanZhiUrlBuilder.class
)
public class RemoveFavoriteParam implements RequestParam {
    public int bizid;
}
