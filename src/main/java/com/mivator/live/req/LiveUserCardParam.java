/*
 * Parameters for the user-card request at /vb/user/card.api, built with YanZhiUrlBuilder, naming a
 * room by roomId and a user by userid.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/user/card.api", builder = YanZhiUrlBuilder.class)
public class LiveUserCardParam implements RequestParam {
    public int roomId;
    public String userid;
}
