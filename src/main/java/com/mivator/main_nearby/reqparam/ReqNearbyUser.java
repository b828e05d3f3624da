/*
 * Parameters of the nearby-users request; the Endpoint annotation names the host, path and URL
 * builder, and the public fields hold the values to send.
 */
package com.mivator.main_nearby.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(host = "https://api.sample-app.example", path = "/nearby/users.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqNearbyUser implements RequestParam {

    /**
     * Values for type; new requests default to NEARBY.
     */
    public static final int RECOMM = 0;
    public static final int NEARBY = 1;

    public int type = NEARBY;
    public int channelid;
    public int page;
    public int refresh;
    public int size;
    public int payUser;
    public int position;
    /**
     * A boxed Integer, unlike the int in ReqNearbyStatus, so gender can be left null rather than
     * 0.
     */
    public Integer gender;
    public String city;

    public double lon;
    public double lat;

}
