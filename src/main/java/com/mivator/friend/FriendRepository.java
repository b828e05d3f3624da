/*
 * Lazily created singleton that turns FriendRequest calls into Observables. Each Observable's
 * doOnNext side effect writes the server's users into a caller-owned list, so data-bound views
 * update from the response. The load methods replace the list contents and flag the response with
 * isRefresh, while the loadMore methods append. Friend loads also push result.count to
 * LoginRepository as the mutual-follow count. The list changes only when the returned Observable
 * emits, so callers must subscribe.
 */
package com.mivator.friend;

import android.databinding.ObservableArrayList;

import com.mivator.friend.param.FindBaseParam;
import com.mivator.friend.param.ReqFollowParam;
import com.mivator.friend.param.ReqFriendparam;
import com.mivator.friend.response.PeopleCallback;
import com.mivator.friend.response.PeopleSearchCallback;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class FriendRepository {

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in getInstance.
     */
    private volatile static FriendRepository instance;
    public static final String TAG = FriendRepository.class.getSimpleName();

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static FriendRepository getInstance() {
        if (instance == null) {
            synchronized (FriendRepository.class) {
                if (instance == null) {
                    instance = new FriendRepository();
                }
            }
        }

        return instance;
    }

    /**
     * 加载他人的粉丝
     */
    public Observable<PeopleCallback> loadFollowers(final ObservableArrayList<User> users, ReqFollowParam param, HttpCallback<PeopleCallback> callback) {
        return FriendRequest.fetchFriends(param, false, callback)
                .doOnNext(new Action1<PeopleCallback>() {
                    @Override
                    public void call(PeopleCallback peopleCallback) {
                        // isRefresh is set on every emission, successful or not, before the list
                        // is touched.
                        peopleCallback.isRefresh = true;
                        // size() >= 0 holds for any non-null list, so a successful empty page
                        // clears the list. result is read before list is checked, so a successful
                        // response must carry a result.
                        if (peopleCallback.success && peopleCallback.result.list != null && peopleCallback.result.list.size() >= 0) {
                            users.clear();
                            users.addAll(peopleCallback.result.list);
                        }
                    }
                });

    }

    /**
     * 加载好友
     */
    public Observable<PeopleCallback> loadFriends(final ObservableArrayList<User> users, ReqFriendparam param, HttpCallback<PeopleCallback> callback) {
        return FriendRequest.fetchFriends(param, false, callback)
                .doOnNext(new Action1<PeopleCallback>() {
                    @Override
                    public void call(PeopleCallback peopleCallback) {
                        peopleCallback.isRefresh = true;
                        if (peopleCallback.success && peopleCallback.result.list != null && peopleCallback.result.list.size() >= 0) {
                            // The total count is saved before the list is replaced, and only on
                            // success with a non-null list.
                            LoginRepository.getInstance().updateBiFollowCount(peopleCallback.result.count);
                            users.clear();
                            users.addAll(peopleCallback.result.list);
                        }
                    }
                });

    }

    /**
     * 查找用户
     */
    public Observable<PeopleSearchCallback> loadFindUsers(final FriendUserViewModel viewModel, FindBaseParam param, HttpCallback<PeopleSearchCallback> callback) {
        return FriendRequest.fetchFindUsers(param, false, callback)
                .doOnNext(new Action1<PeopleSearchCallback>() {
                    @Override
                    public void call(PeopleSearchCallback peopleSearchCallback) {
                        peopleSearchCallback.isRefresh = true;
                        // Only success is checked. A successful search must carry a non-null
                        // result.users, which replaces the model's users wholesale.
                        if (peopleSearchCallback.success) {
                            viewModel.users.clear();
                            viewModel.users.addAll(peopleSearchCallback.result.users);
                        }
                    }
                });
    }

    /**
     * 继续加载后续的他人粉丝
     */
    public Observable<PeopleCallback> loadMoreFollowers(final ObservableArrayList<User> users, ReqFollowParam param, HttpCallback<PeopleCallback> callback) {
        return FriendRequest.fetchFriends(param, false, callback)
                .doOnNext(new Action1<PeopleCallback>() {
                    @Override
                    public void call(PeopleCallback peopleCallback) {
                        // Requires a non-empty list, so an empty further page appends nothing and
                        // leaves the loaded users untouched.
                        if (peopleCallback.success && peopleCallback.result.list != null && peopleCallback.result.list.size() > 0) {
                            users.addAll(peopleCallback.result.list);
                        }
                    }
                });
    }

    /**
     * 继续加载后续的好友
     */
    public Observable<PeopleCallback> loadMoreFriends(final ObservableArrayList<User> users, final ReqFriendparam param, HttpCallback<PeopleCallback> callback) {
        return FriendRequest.fetchFriends(param, false, callback)
                .doOnNext(new Action1<PeopleCallback>() {
                    @Override
                    public void call(PeopleCallback peopleCallback) {
                        if (peopleCallback.success) {

                            // Unlike the follower variant, the count is refreshed on every
                            // successful page, even one with no users.
                            LoginRepository.getInstance().updateBiFollowCount(peopleCallback.result.count);
                            if (peopleCallback.result.list != null && peopleCallback.result.list.size() > 0) {
                                users.addAll(peopleCallback.result.list);
                            }
                        }
                    }
                });
    }


    /**
     * 继续加载后续的用户
     */
    public Observable<PeopleSearchCallback> loadMoreFindUsers(final FriendUserViewModel viewModel, FindBaseParam param, HttpCallback<PeopleSearchCallback> callback) {
        return FriendRequest.fetchFindUsers(param, false, callback)
                .doOnNext(new Action1<PeopleSearchCallback>() {
                    @Override
                    public void call(PeopleSearchCallback peopleSearchCallback) {
                        // Appends without a size check, so a successful response must carry a
                        // non-null result.users.
                        if (peopleSearchCallback.success) {
                            viewModel.users.addAll(peopleSearchCallback.result.users);
                        }
                    }
                });
    }

}
