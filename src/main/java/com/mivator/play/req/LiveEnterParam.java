/*
 * Parameters for entering a room: a room id that defaults to 1, an optional location and the
 * device network details.
 */
package com.mivator.play.req;

import com.common.http.YanZhiUrlBuilder;

import com.common.http.NetWorkUtils;
import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

@HttpRequest.Endpoint(host = "http://api.host.example", path = "/vb/live/enter.api", builder = YanZhiUrlBuilder.class)
public class LiveEnterParam implements RequestParam {

    public int roomId = 1;
    /**
     * Boxed Double values, so latitude and longitude stay null when no location is set.
     */
    public Double lat;
    public Double lon;


    /**
     * Both network values are read from the app context when the object is constructed, so they
     * reflect the state at that moment.
     */
    public String mccMnc = NetWorkUtils.getMccMnc(ThreadUtils.getAppContext());
    public String networkType = NetWorkUtils.getNetworkName(ThreadUtils.getAppContext());
}
