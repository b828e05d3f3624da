/*
 * Parameters for the live-audience request at /vb/live/audience.api. The roomId picks the room,
 * and page starts at 1 while size stays 0 until set. The con, queryFans and audienceId values are
 * passed as set.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/audience.api", builder = YanZhiUrlBuilder.class)
public class LiveAudienceParam implements RequestParam {
    public int roomId;
    public int page = 1;
    public int size;
    public String con;
    public int queryFans;
    public int audienceId;
}
