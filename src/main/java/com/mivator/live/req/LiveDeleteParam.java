/*
 * Parameters for /vb/live/delete.api, built with YanZhiUrlBuilder, carrying a single int id that
 * stays 0 unless it is set first.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/delete.api", builder = YanZhiUrlBuilder.class)
public class LiveDeleteParam implements RequestParam {

    public int id;
}
