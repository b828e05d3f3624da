/*
 * Builds a ShowDetailParam from the timeline id and the origin scene and hands it to the shared
 * HttpRequestHelper, returning the resulting Observable of ShowDetailCallback.
 */
package com.mivator.showdetail;

import com.mivator.showdetail.param.ShowDetailParam;
import com.mivator.showdetail.request.ShowDetailCallback;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShowDetailRequest {

    public static Observable<ShowDetailCallback> requestShowDetail(int timelineId, int fromScene,
                                                            boolean cache,
                                                            HttpCallback<ShowDetailCallback> callback) {
        ShowDetailParam showDetailParam = new ShowDetailParam();
        showDetailParam.id = timelineId;
        showDetailParam.from = fromScene;
        // The helper is obtained with the application context, and cache and callback are passed
        // through unchanged.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(showDetailParam, ShowDetailCallback.class, callback, cache);
    }
}
