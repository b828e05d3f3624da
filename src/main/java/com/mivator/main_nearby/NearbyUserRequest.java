/*
 * Sends the nearby-users request through the shared HTTP helper, which is bound to the application
 * context.
 */
package com.mivator.main_nearby;

import com.mivator.main_nearby.reqparam.ReqNearbyUser;
import com.mivator.main_nearby.response.NearbyUserResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NearbyUserRequest {

    /**
     * The callback and the cache flag are handed to the helper unchanged; NearbyUserManager adds
     * its list updates on top of the observable this returns.
     */
    public static Observable<NearbyUserResponse> requestNearbyUsers(ReqNearbyUser reqNearbyUsers, boolean shouldCache, HttpCallback<NearbyUserResponse> callBack) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(reqNearbyUsers, NearbyUserResponse.class, callBack, shouldCache);
    }
}
