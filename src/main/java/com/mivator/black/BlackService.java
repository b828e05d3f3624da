package com.mivator.black;

import android.databinding.ObservableArrayList;

import com.mivator.black.response.BlackListResponse;
import com.mivator.black.response.ReleaseResponse;
import com.mivator.login.model.entity.User;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

/**
 * Process-wide singleton that fetches blacklist pages and writes the results into the caller's
 * observable list.
 */
public class BlackService {

    private static volatile BlackService instance;

    public static BlackService getInstance() {
        // Double-checked locking. The field is volatile, so other threads never see a half-built
        // instance.
        if (instance == null) {
            synchronized (BlackService.class) {
                if (instance == null) {
                    instance = new BlackService();
                }
            }
        }
        return instance;
    }

    /**
     * 加载黑名单列表的下一页
     *
     * @param blacklist 黑名单列表
     * @param page      期望加载的页
     * @param callback  回调
     * @return 请求链
     */
    public Observable<BlackListResponse> loadPage(final ObservableArrayList<User> blacklist, int page, HttpCallback<BlackListResponse> callback) {
        // Paging requests pass cache=true, while refresh passes false.
        Observable<BlackListResponse> chain = BlackRequest.requestBlackList(page, true, callback);
        return chain.doOnNext(new Action1<BlackListResponse>() {
            @Override
            public void call(BlackListResponse blackListResponse) {
                // Failed responses and responses without a list leave the list unchanged. The page
                // asked for is the one holding the first user not listed yet (BlackPresenter), so
                // its first blacklist.size() % 20 users, already listed after a removal or a short
                // page, are skipped and only the rest appended.
                if (blackListResponse.success && blackListResponse.blackUsers != null) {
                    List<User> users = blackListResponse.blackUsers;
                    blacklist.addAll(users.subList(Math.min(users.size(), blacklist.size() % 20), users.size()));
                }
            }
        });
    }

    /**
     * 刷新黑名单列表
     *
     * @param blacklist 黑名单列表
     * @param callback  回调
     * @return 请求链
     */
    public Observable<BlackListResponse> refreshList(final ObservableArrayList<User> blacklist, HttpCallback<BlackListResponse> callback) {
        // Always requests page 1, without the cache.
        Observable<BlackListResponse> chain = BlackRequest.requestBlackList(1, false, callback);
        return chain.doOnNext(new Action1<BlackListResponse>() {
            @Override
            public void call(BlackListResponse blackListResponse) {
                // The list is cleared only after a successful response, so a failed refresh keeps
                // the old rows on screen.
                if (blackListResponse.success && blackListResponse.blackUsers != null) {
                    blacklist.clear();
                    blacklist.addAll(blackListResponse.blackUsers);
                }
            }
        });
    }

    /**
     * 发起取消拉黑操作
     *
     * @param userid   用户id
     * @param callback 回调
     * @return 请求链
     */
    public Observable<ReleaseResponse> releaseUser(String userid, HttpCallback<ReleaseResponse> callback) {
        // The release request passes cache=false. The returned chain is not subscribed here; the
        // caller must subscribe to send it.
        return BlackRequest.requestRelease(userid, false, callback);
    }

}
