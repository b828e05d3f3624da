/*
 * Builds a new request parameter object on each call and hands it to HttpRequestHelper with the
 * optional callback, which yields the response as a WelcomeCallback Observable.
 */
package com.mivator.wlecome;

import com.mivator.wlecome.callback.WelcomeCallback;
import com.mivator.wlecome.req.ReqWelComeParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class WelcomeRequest {

    public static Observable<WelcomeCallback> request(HttpCallback<WelcomeCallback> callback) {
        ReqWelComeParam reqWelComeParam = new ReqWelComeParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(reqWelComeParam, WelcomeCallback.class, callback, false);


    }


}
