/*
 * Wraps FindPeopleApi calls with side effects that keep app-side state in step with server
 * replies. follow and unfollow subscribe at once and change the given User's follower flag when
 * the reply reports both success and a positive attention result. The refresh and load-more
 * methods return the API observable with a doOnNext step that rewrites or extends an
 * ObservableArrayList. A data-bound list therefore changes when the reply is emitted, before
 * downstream subscribers see it. One instance is shared through getInstance.
 */
package com.mivator.findpeople;

import android.databinding.ObservableArrayList;

import com.mivator.service.util.Logger;
import com.mivator.findpeople.reqparam.ReqFellow;
import com.mivator.findpeople.reqparam.ReqFellowCencle;
import com.mivator.findpeople.reqparam.ReqFindPeople;
import com.mivator.findpeople.response.AttentionResponse;
import com.mivator.findpeople.response.PeopleResultResponse;
import com.mivator.findpeople.response.UserRatingResponse;
import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class FindPeopleService {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static FindPeopleService instance;

    /**
     * Creates the singleton on first use; the second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static FindPeopleService getInstance() {
        if (instance == null) {
            synchronized (FindPeopleService.class) {
                if (instance == null) {
                    instance = new FindPeopleService();
                }
            }
        }
        return instance;
    }


    /**
     * 关注用户
     */
    public User follow(final User user, ReqFellow req, boolean isShowProgress, HttpCallback<AttentionResponse> callback) {
        // The raw Action1 receives Object, so call casts each emitted value to AttentionResponse
        // before the success check.
        FindPeopleApi.requestFollow(req, isShowProgress, callback).subscribe(new rx.functions.Action1() {
            public void handleResponse(AttentionResponse response) {
                if (response.success && response.attention.result) {
                    user.setIsFollower(1);
                }
            }

            @Override
            public void call(Object value) {
                handleResponse((AttentionResponse) value);
            }
        });
        // Returns the same User at once, before the reply arrives; its follower flag becomes 1
        // only later, when a successful reply is handled.
        return user;
    }

    public User unfollow(final User user, ReqFellowCencle req, boolean isShowProgress, HttpCallback<AttentionResponse> callback) {
        FindPeopleApi.requestUnfollow(req, isShowProgress, callback).subscribe(new rx.functions.Action1() {
            public void handleResponse(AttentionResponse response) {
                if (response.success && response.attention.result) {
                    // Sets the flag back to 0 only if the server confirms; on failure the User
                    // keeps its previous state.
                    user.setIsFollower(0);
                }
            }

            @Override
            public void call(Object value) {
                handleResponse((AttentionResponse) value);
            }
        });
        return user;
    }

    /**
     * 刷新推荐
     */
    public rx.Observable<UserRatingResponse> refreshRecommend(
            final ObservableArrayList<User> users,
            int page,
            boolean isShowProgress,
            HttpCallback<UserRatingResponse> callback) {
        return FindPeopleApi.fetchRecommend(page, isShowProgress, callback)
                .doOnNext(new rx.functions.Action1() {
                    public void handleResponse(UserRatingResponse response) {
                        // An empty successful page leaves the existing list untouched, so a
                        // refresh that finds no users keeps the old entries on screen. With 3
                        // users shown and a reply of 5, the list ends up holding exactly those 5.
                        if (response.success && response.users.size() > 0) {
                            users.clear();
                            users.addAll(response.users);
                        }
                    }

                    @Override
                    public void call(Object value) {
                        handleResponse((UserRatingResponse) value);
                    }
                });
    }

    /**
     * 刷新搜索人
     */
    public rx.Observable<PeopleResultResponse> refreshPeople(
            final ObservableArrayList<User> users,
            ReqFindPeople req,
            boolean isShowProgress,
            HttpCallback<PeopleResultResponse> callback) {
        return FindPeopleApi.searchPeople(req, isShowProgress, callback)
                .doOnNext(new rx.functions.Action1() {
            public void handleResponse(PeopleResultResponse result) {
                // Unlike refreshRecommend, any successful reply replaces the list, even an empty
                // one, which clears the results.
                if (result.success) {
                    users.clear();
                    users.addAll(result.result.users);
                    Logger.d(TAG,"list大小"+users.size());
                }
            }

            @Override
            public void call(Object value) {
                handleResponse((PeopleResultResponse) value);
            }
        });
    }

    public static final String TAG =FindPeopleService.class.getSimpleName();
    /**
     * 加载更多推荐
     */
    public rx.Observable<UserRatingResponse> loadMoreRecommend(
            final ObservableArrayList<User> users,
            int page,
            boolean isShowProgress,
            HttpCallback<UserRatingResponse> callback) {
        return FindPeopleApi.fetchRecommend(page, isShowProgress, callback)
                .doOnNext(new rx.functions.Action1() {
                    public void handleResponse(UserRatingResponse response) {
                        // Appends in reply order with no duplicate check, so loading the same page
                        // twice adds its users twice.
                        if (response.success) {
                            users.addAll(response.users);
                        }
                    }

                    @Override
                    public void call(Object value) {
                        handleResponse((UserRatingResponse) value);
                    }
                });
    }

    /**
     * 加载更多搜索人
     */
    public rx.Observable<PeopleResultResponse> loadMorePeople(final ObservableArrayList<User> users, ReqFindPeople req, boolean isShowProgress, HttpCallback<PeopleResultResponse> callback) {
        return FindPeopleApi.searchPeople(req, isShowProgress, callback)
                .doOnNext(new rx.functions.Action1() {
            public void handleResponse(PeopleResultResponse result) {
                if (result.success) {
                    users.addAll(result.result.users);
                }
            }

            @Override
            public void call(Object value) {
                handleResponse((PeopleResultResponse) value);
            }
        });
    }
}
