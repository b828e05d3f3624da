/*
 * Keeps one shared instance that fetches a room's admin list and copies the returned users into an
 * observable list that the UI is bound to. loadAdmins builds the request through
 * AdminListRequest.create, adds a doOnNext step that refreshes the target list, and subscribes.
 * The HTTP callback goes to the request helper on its own, apart from the list update.
 */
package com.mivator.liveuseradmin;

import android.databinding.ObservableArrayList;

import com.mivator.live.entity.UserCardEntity;
import com.mivator.liveuseradmin.response.AdminListResponse;

import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class AdminListRepository {
    /**
     * volatile makes a second thread see the fully built instance once the double-checked lock
     * below has published it.
     */
    private static volatile AdminListRepository instance;

    public static AdminListRepository getInstance() {
        if (instance == null) {
            synchronized (AdminListRepository.class) {
                if (instance == null) {
                    instance = new AdminListRepository();
                }
            }
        }
        return instance;
    }

    /**
     * If the list held 3 admins and the response has 0 users, the list keeps those 3, because only
     * a non-empty successful result clears it.
     */
    public void loadAdmins(final ObservableArrayList<UserCardEntity> target, final int roomId, HttpCallback<AdminListResponse>httpCallback) {
        AdminListRequest.create(roomId, httpCallback).doOnNext(new Action1() {

            // Replaces the list only when the request succeeded with a non-empty result
            public void handleResponse(AdminListResponse response) {
                if (response.success && response.users.size() > 0) {
                    target.clear();
                    target.addAll(response.users);
                }
            }

            // Action1 is used raw here, so call gets an Object and casts it to the response type.
            @Override
            public void call(Object o) {
                handleResponse((AdminListResponse) o);
            }
        }).subscribe();
    }
}
