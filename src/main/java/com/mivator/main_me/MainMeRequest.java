/*
 * Starts the profile request: it passes the parameters, the MainMeResponse type, the callback and
 * the immediately flag to the HttpRequestHelper tied to the application context. It returns that
 * helper's Observable unchanged.
 */
package com.mivator.main_me;

import rx.Observable;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MainMeRequest {
    public static Observable<MainMeResponse> request(ReqMainMe params, boolean immediately, HttpCallback<MainMeResponse> listener) {

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(params, MainMeResponse.class, listener, immediately);
    }
}
