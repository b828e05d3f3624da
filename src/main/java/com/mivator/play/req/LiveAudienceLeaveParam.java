/*
 * Holds the room id sent to the leave endpoint named in its annotation, with the URL built by
 * YanZhiUrlBuilder.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/live/leave.api", builder = YanZhiUrlBuilder.class)
public class LiveAudienceLeaveParam implements RequestParam {

    public int roomId;
}
