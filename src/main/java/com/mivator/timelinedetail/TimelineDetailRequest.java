/*
 * Builds the timeline detail parameters from the id, the origin value, an optional paging id and
 * the last known location. It then hands them to the shared HTTP helper and returns that helper's
 * response observable.
 */
package com.mivator.timelinedetail;

import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.timelinedetail.http.TimelineDetailResponse;
import com.mivator.timelinedetail.param.TimelineDetailParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TimelineDetailRequest {

    public static Observable<TimelineDetailResponse> requestTimelineDetail(int timelineId, int zhugeStatic , int maxId,boolean getFromCache, HttpCallback<TimelineDetailResponse> callback) {
        TimelineDetailParam param = new TimelineDetailParam();
        param.id = timelineId;
        param.from = zhugeStatic;
        // maxId is sent as a string and only when it is positive. Zero or less leaves it unset,
        // which is what fetchDetail's 0 does.
        if (maxId > 0) {
            param.maxId = "" + maxId;
        }

        LocationInfo location = LocationProvider.getLastLocation();
        // Each coordinate is copied only when present, with no success check, so a location that
        // lacks one value still sends the other.
        if (location != null) {
            if (location.getLatitude() != null) {
                param.lat = location.getLatitude();
            }

            if (location.getLongitude() != null) {
                param.lon = location.getLongitude();
            }
        }

        // getFromCache is passed through to the helper unchanged.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, TimelineDetailResponse.class, callback,getFromCache);
    }


}
