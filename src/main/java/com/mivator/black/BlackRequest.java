/*
 * Static helpers that fill a request param object and pass it, with the response class, the
 * caller's callback and a cache flag, to the shared HttpRequestHelper, returning its Observable
 * request chain for the caller to subscribe.
 */
package com.mivator.black;

import com.mivator.black.param.ReqBlackParam;
import com.mivator.black.param.ReqReleaseBlackParam;
import com.mivator.black.response.BlackListResponse;
import com.mivator.black.response.ReleaseResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BlackRequest {

    /**
     * Pages start at 1, as refresh asks for page 1; the page size of 20 comes from ReqBlackParam.
     */
    public static Observable<BlackListResponse> requestBlackList(int page, boolean cache, HttpCallback<BlackListResponse> callback) {
        ReqBlackParam param = new ReqBlackParam();
        param.page = page;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, BlackListResponse.class, callback, cache);
    }

    public static Observable<ReleaseResponse> requestRelease(String userid, boolean cache, HttpCallback<ReleaseResponse> callback) {
        ReqReleaseBlackParam param = new ReqReleaseBlackParam();
        param.userid = userid;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, ReleaseResponse.class, callback, cache);
    }

}
