/*
 * Lazily created singleton that builds the profile fetch. It wraps MainMeRequest's Observable so
 * that each emitted response also updates the caller's User object in place. That side effect runs
 * only once the caller subscribes.
 */
package com.mivator.main_me;

import com.mivator.login.model.entity.User;

import rx.Observable;
import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class MainMeService {

    private static volatile MainMeService instance;


    public static MainMeService getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (MainMeService.class) {
                if (instance == null) {
                    instance = new MainMeService();
                }
            }
        }
        return instance;
    }

    public Observable fetchMainMe(final User user, ReqMainMe params, boolean immediately, final HttpCallback<MainMeResponse> listener) {
        return MainMeRequest.request(params, immediately, listener)
                .doOnNext(new Action1<MainMeResponse>() {
                    @Override
                    public void call(MainMeResponse response) {
                        if (response.success && response.user != null && user != null) {
                            // Keeps the local new-fans count, which fansClick may have reset to 0,
                            // instead of the server value, then merges the fetched detail into the
                            // shared user.
                            response.user.counter.newFansCount = user.counter.newFansCount;
                            user.setUserDetailEntity(response.user);
                        }
                    }
                });
    }
}
