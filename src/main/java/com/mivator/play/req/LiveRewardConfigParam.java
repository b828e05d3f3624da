/*
 * Holds the room id whose reward settings are fetched from the endpoint in the annotation, using
 * YanZhiUrlBuilder.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/live/reward_config.api", builder = YanZhiUrlBuilder.class)
public class LiveRewardConfigParam implements RequestParam {

    public int roomId;

}
