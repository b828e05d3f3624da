/*
 * Builds the startup ad request, attaching the last known location when it is available, and
 * returns the HTTP helper's observable for that request.
 */
package com.mivator.startupad;

import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.startupad.response.StartupADResponse;
import com.mivator.startupad.param.StartupADParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class StartupADRequest {

    /**
     * 拉取开屏广告
     *
     * @param callback 请求回调
     */
    public static Observable<StartupADResponse> fetchStartupAd(HttpCallback<StartupADResponse> callback) {
        StartupADParam param = new StartupADParam();

        // Latitude and longitude are set only for a location whose success is true; otherwise both
        // stay null in the parameters.
        LocationInfo location = LocationProvider.getLastLocation();
        if (location != null && location.success) {
            param.lat = location.getLatitude();
            param.lon = location.getLongitude();
        }

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, StartupADResponse.class, callback, false);
    }
}
