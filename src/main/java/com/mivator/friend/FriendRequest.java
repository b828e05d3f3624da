/*
 * Issues the friend-related HTTP calls. Each static method passes its parameter object to the
 * shared HttpRequestHelper obtained with the application context, names the response class to
 * parse into, forwards the callback and cache flag, and returns the resulting Observable.
 * FriendRepository always passes false for cache.
 */
package com.mivator.friend;

import com.mivator.friend.param.FindBaseParam;
import com.mivator.friend.param.FriendBaseParam;
import com.mivator.friend.response.PeopleCallback;
import com.mivator.friend.response.PeopleSearchCallback;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class FriendRequest {

    /**
     * 查找用户
     */
    public static Observable<PeopleSearchCallback> fetchFindUsers(FindBaseParam param, boolean cache, HttpCallback<PeopleSearchCallback> callback) {
        return HttpRequestHelper
                .getInstance(ThreadUtils
                        .getAppContext())
                .request(param, PeopleSearchCallback.class, callback, cache);

    }

    /**
     * 查找粉丝或者关注
     */
    public static Observable<PeopleCallback> fetchFriends(FriendBaseParam param, boolean cache, HttpCallback<PeopleCallback> callback) {
        // Any FriendBaseParam fits here, so follower and friend requests share this path.
        return HttpRequestHelper
                .getInstance(ThreadUtils
                        .getAppContext())
                .request(param, PeopleCallback.class, callback, cache);

    }
}
