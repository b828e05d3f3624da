/*
 * Sends a push-token request through the shared HttpRequestHelper built on the app context. The
 * response is parsed into PushTokenResponse and reported to callback, and useCache is passed
 * through unchanged.
 */
package com.mivator.xgpush;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PushTokenHttp {

    public static Observable<PushTokenResponse> sendToken(ReqPushToken request, boolean
            useCache, final
    HttpCallback<PushTokenResponse>
            callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(request, PushTokenResponse
                .class, callback, useCache);

    }


}
