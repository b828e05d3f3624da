/*
 * Carries the room id and an interval count for the like-message endpoint declared in its
 * annotation.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/msg/like.api", builder = YanZhiUrlBuilder.class)
public class LiveSendLikeMsgParam implements RequestParam {

    public int intervalCount;
    public int roomId;
}
