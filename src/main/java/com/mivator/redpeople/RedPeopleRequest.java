/*
 * Builds a page request for the people list and hands it, together with the callback, to the
 * shared HttpRequestHelper, which returns an Observable of the parsed RedPeopleResponse.
 */
package com.mivator.redpeople;

import com.mivator.redpeople.response.RedPeopleResponse;
import com.mivator.redpeople.param.ReqRedPeopleParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RedPeopleRequest {

    public static Observable<RedPeopleResponse> send(int page, boolean useCache, HttpCallback<RedPeopleResponse> cb) {
        ReqRedPeopleParam param = new ReqRedPeopleParam();
        // The presenter numbers pages from 1.
        param.page = page;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, RedPeopleResponse.class, cb, useCache);
    }
}
