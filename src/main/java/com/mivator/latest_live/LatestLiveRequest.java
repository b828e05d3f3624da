/*
 * Builds the request for one page of latest live streams and sends it through the shared HTTP
 * helper, returning the Observable so the caller can subscribe to it or keep it.
 */
package com.mivator.latest_live;

import com.mivator.latest_live.param.ReqLivelatestParam;
import com.mivator.latest_live.response.LatestLiveResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import com.mivator.main_nearby.location.provider.LocationProvider;

public class LatestLiveRequest {

    public static Observable<LatestLiveResponse> requestPage(int page, boolean useCadche, HttpCallback<LatestLiveResponse> callback) {
        ReqLivelatestParam param = new ReqLivelatestParam();
        param.page = page;
        // With no last known location, lat and lon stay null, and the request carries only the
        // page number.
        if (LocationProvider.getLastLocation() != null) {
            param.lat = LocationProvider.getLastLocation().getLatitude();
            param.lon = LocationProvider.getLastLocation().getLongitude();
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, LatestLiveResponse.class, callback, useCadche);
    }
}
