package com.mivator.heartbeat;

import com.mivator.heartbeat.response.HeartBeatCallback;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import rx.Observable;

/**
 * 心跳
 **/
public class HeartBeatRepository {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HeartBeatRepository instance;

    public static HeartBeatRepository getInstance() {
        // This first check skips the lock once the instance exists.
        if (instance == null) {
            synchronized (HeartBeatRepository.class) {
                // A second check under the lock stops two threads from each creating an instance.
                if (instance == null) {
                    instance = new HeartBeatRepository();
                }
            }
        }
        return instance;
    }


    /**
     * Delegates to HeartBeatRequests; the callback is passed on unchecked.
     */
    public Observable<HeartBeatCallback> fetchNewCount(Double lat, Double lon, HttpCallback callback) {
        return HeartBeatRequests.fetchNewCount(lat, lon, callback);
    }
}
