/*
 * Lazily created singleton that gives callers one entry point for fetching pages of the people
 * list. Each fetch goes through RedPeopleRequest with caching turned off.
 */
package com.mivator.redpeople;

import com.mivator.redpeople.response.RedPeopleResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class RedPeopleApi {
    private static volatile RedPeopleApi instance;

    public static RedPeopleApi getInstance() {
        // Double-checked locking, where the volatile field makes the new instance visible to other
        // threads.
        if (null == instance) {
            synchronized (RedPeopleApi.class) {
                if (null == instance) {
                    instance = new RedPeopleApi();
                }
            }
        }
        return instance;
    }

    public Observable<RedPeopleResponse> fetchPage(int page, HttpCallback<RedPeopleResponse> cb) {
        return RedPeopleRequest.send(page, false, cb);
    }
}
