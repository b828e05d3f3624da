/*
 * Holds the room id and reason text for the complaint endpoint, whose URL is built by
 * YanZhiUrlBuilder as its annotation declares.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/live/complaint.api", builder = YanZhiUrlBuilder.class)
public class LiveComplaintParam implements RequestParam {

    public int roomId;
    public String reason;

}
