package com.mivator.main_nearby.reqparam;

import com.common.http.YanZhiUrlBuilder;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * Request for the nearby status feed, sent to the status endpoint.
 */
@HttpRequest.Endpoint(host = "https://api.sample-app.example", path = "/nearby/status.api", urlBuilder = YanZhiUrlBuilder.class)
public class ReqNearbyStatus implements RequestParam {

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
    public int gender;
    public String city;

    /**
     * lon and lat stay at 0 unless the caller sets them.
     */
    public double lon;
    public double lat;

}
