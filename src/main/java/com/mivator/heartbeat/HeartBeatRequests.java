package com.mivator.heartbeat;

import com.mivator.heartbeat.reqparam.ReqNewCount;
import com.mivator.heartbeat.response.HeartBeatCallback;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import rx.Observable;

/**
 * 心跳请求
 **/
public class HeartBeatRequests {

    /**
     * 刷新未读评论数目
     *
     * @param callback 回调
     * @return chain
     */
    public static Observable<HeartBeatCallback> fetchNewCount(final Double lat, final Double lon,
                                                                   HttpCallback<HeartBeatCallback> callback) {
        // lat and lon are boxed and copied as given, so null coordinates stay null.
        ReqNewCount param = new ReqNewCount();
        param.lat = lat;
        param.lon = lon;

        // Uses the application context, so no activity context is held by the request helper.
        HttpRequestHelper helper = HttpRequestHelper.getInstance(ThreadUtils.getAppContext());

        // The HeartBeatCallback class is used to parse the response; the final false flag is
        // passed on to the helper.
        return helper.request(param, HeartBeatCallback.class, callback, false);
    }
}
