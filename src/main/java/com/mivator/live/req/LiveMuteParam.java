/*
 * Parameters for the mute request at /vb/msg/mute.api: a room id, the target userid and an int
 * type, each passed exactly as the caller sets it.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/msg/mute.api", builder = YanZhiUrlBuilder.class)
public class LiveMuteParam implements RequestParam {
    public int roomId;
    public String userid;
    public int type;
}
