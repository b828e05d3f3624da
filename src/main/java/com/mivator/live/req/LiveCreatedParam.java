/*
 * Parameters for /vb/live/created.api: a room id, the live title and nearbyBizId. The int fields
 * stay 0 and the title stays null unless set.
 */
package com.mivator.live.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(baseUrl = "http://api.live-service.example", path = "/vb/live/created.api", builder = YanZhiUrlBuilder.class)
public class LiveCreatedParam implements RequestParam {
    public int roomId;
    //直播标题
    public String liveTitle;
    public int nearbyBizId;
}
