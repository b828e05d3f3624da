/*
 * Facade that callers use for login state: network calls go to LoginApi, and cache reads and
 * writes go to UserCache. Each network method returns the LoginApi Observable with operators
 * chained on. Most of them filter out unsuccessful responses, then a doOnNext writes the returned
 * user or clears a bound profile in UserCache. The cache therefore changes only once a caller
 * subscribes and the response passes the filter. Every cache method calls UserCache.getInstance()
 * again, so after UserCache.logout it reaches the fresh instance.
 */
package com.mivator.login.repository;

import android.text.TextUtils;

import com.common.callback.JsonCallback;
import com.mivator.bind_weibo.BindWeiboResponse;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.model.entity.WeiboProfile;
import com.mivator.login.reqparam.ReqBindQQParam;
import com.mivator.login.reqparam.ReqLoginParam;
import com.mivator.login.reqparam.ReqMobileLoginParam;
import com.mivator.login.reqparam.ReqMobileRegisterParam;
import com.mivator.login.reqparam.ReqRebindWeixinParam;
import com.mivator.login.reqparam.ReqUnboundQQParam;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import rx.functions.Func1;

import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class LoginRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LoginRepository instance;

    /**
     * The unsynchronized check skips the lock after the first call. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static LoginRepository getInstance(){
        if (instance == null) {
            synchronized (LoginRepository.class) {
                if(instance == null) {
                    instance = new LoginRepository();
                }
            }
        }
        return instance;
    }

    /**
     * No filter here: every emitted response is passed to saveUser with its user field, whatever
     * its success flag.
     */
    public rx.Observable<UserInfoCallback> bindWeChat(final PWeChatEntity param, HttpCallback<UserInfoCallback> callback) {
        return LoginApi.requestBindWeChat(param, callback, false)
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback value) {
                        saveUser(value.user);
                    }
                });
    }

    /**
     * Drops null or unsuccessful responses, so when binding fails subscribers receive no item and
     * the cache is untouched; the user field itself is not checked before saving.
     */
    public rx.Observable<UserInfoCallback> bindQq(ReqBindQQParam param, HttpCallback<UserInfoCallback> callback){
        return LoginApi.requestBindQq(param, false, callback)
                .filter(new Func1<UserInfoCallback, Boolean>() {
                    @Override
                    public Boolean call(UserInfoCallback callback) {
                        return callback != null && callback.success ? true : false;
                    }
                })
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback userInfoCallback) {
                        saveUser(userInfoCallback.user);
                    }
                });
    }

    /**
     * Keeps a response only when success is set and a user is present, so a successful reply
     * without a user is dropped as well. The response object itself is not null-checked here.
     */
    public rx.Observable<UserInfoCallback> login(ReqLoginParam param, HttpCallback callback) {
        return LoginApi.requestLogin(param, false, callback)
                .filter(new Func1<UserInfoCallback, Boolean>() {
                    @Override
                    public Boolean call(UserInfoCallback userInfoCallback) {

                        return userInfoCallback.success && userInfoCallback.user != null ? true : false;
                    }
                })
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback userInfoCallback) {
                        saveUser(userInfoCallback.user);
                    }
                });

    }

    /**
     * Same test as login, plus a null check on the response; an accepted user is merged into the
     * cache and persisted.
     */
    public rx.Observable<UserInfoCallback> loginByMobile(ReqMobileLoginParam param, HttpCallback callback) {
        return LoginApi.requestLoginByMobile(param, false, callback)
                .filter(new Func1<UserInfoCallback, Boolean>() {
                    @Override
                    public Boolean call(UserInfoCallback callback) {
                        return callback != null && callback.success && callback.user != null ? true : false;
                    }
                })
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback userInfoCallback) {
                        saveUser(userInfoCallback.user);
                    }
                });
    }

    /**
     * A new registration passes the same null, success and user checks as loginByMobile before the
     * user is cached.
     */
    public rx.Observable<UserInfoCallback> registerByMobile(ReqMobileRegisterParam param, HttpCallback callback) {
        return LoginApi.requestRegister(param, false, callback)
                .filter(new Func1<UserInfoCallback, Boolean>() {
                    @Override
                    public Boolean call(UserInfoCallback callback) {
                        return callback != null && callback.success && callback.user != null ? true : false;
                    }
                })
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback callback) {
                        saveUser(callback.user);
                    }
                });
    }

    /**
     * The parameter named str is a ReqRebindWeixinParam; the filter is the same as login's.
     */
    public rx.Observable<UserInfoCallback> rebindWeixin(ReqRebindWeixinParam str, HttpCallback callback) {
        return LoginApi.requestRebindWeixin(str, false, callback)
                .filter(new Func1<UserInfoCallback, Boolean>() {
                    @Override
                    public Boolean call(UserInfoCallback userInfoCallback) {
                        return userInfoCallback.success && userInfoCallback.user != null ? true : false;
                    }
                })
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback userInfoCallback) {
                        saveUser(userInfoCallback.user);
                    }
                });
    }

    /**
     * The counter updates delegated to UserCache do nothing when the cached user has no counter
     * object.
     */
    public void updateNewFansCount(int count){
        UserCache.getInstance().updateNewFansCount(count);
    }

    public void saveUser(User user) {
        UserCache.getInstance().saveUser(user);
    }

    public void setWeibo(WeiboProfile weibo) {
        UserCache.getInstance().setWeibo(weibo);
    }

    public void setLogoUrl(String logoUrl){
        UserCache.getInstance().setLogoUrl(logoUrl);
    }

    /**
     * logos must be non-null and non-empty, because UserCache reads its first element to set the
     * avatar URL.
     */
    public void setLogos(List<UserLogo> logos) {
        UserCache.getInstance().setLogos(logos);
    }

    /**
     * The flag is kept in SPUtil under a key built from the current user id, apart from the
     * persisted User object.
     */
    public void saveWeixinBound(boolean bound) {
        UserCache.getInstance().saveWeixinBound(bound);
    }

    /**
     * doOnNext runs for every response, but the QQ profile is cleared only for a non-null
     * successful one; the response is passed downstream either way.
     */
    public rx.Observable<DeleteRecentCallback> unbindQq(final ReqUnboundQQParam param, HttpCallback<DeleteRecentCallback> callback){
        return LoginApi.requestUnboundQq(param, false, callback)
                .doOnNext(new rx.functions.Action1<DeleteRecentCallback>() {
                    @Override
                    public void call(DeleteRecentCallback value) {
                        if (value != null && value.success){
                            UserCache.getInstance().clearQqProfile();
                        }
                    }
                });
    }

    /**
     * True only for a non-empty token; TextUtils.isEmpty also covers the null that
     * UserCache.getToken returns when no token is cached.
     */
    public boolean hasToken(){
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Like bindWeChat, there is no success filter before saveUser.
     */
    public rx.Observable<UserInfoCallback> bindWeibo(String token, String userid, String expires, HttpCallback<UserInfoCallback> callback){
        return LoginApi.requestBindWeibo(token, userid, expires, callback, false)
                .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                    @Override
                    public void call(UserInfoCallback value) {
                        saveUser(value.user);
                    }
                });
    }

    /**
     * Raw Observable that emits the DeleteRecentCallback only when it is non-null and successful;
     * it makes no cache change.
     */
    public rx.Observable sendRegistVerification(String mobile, HttpCallback callback){
        return LoginApi.requestRegistVerification(mobile, callback)
                .filter(new Func1<DeleteRecentCallback, Boolean>() {
                    @Override
                    public Boolean call(DeleteRecentCallback value) {
                        return value != null && value.success? true : false;
                    }
                });
    }

    /**
     * Clears the cached WeChat data when the response's success flag is set; the response is not
     * null-checked.
     */
    public rx.Observable<JsonCallback> unbindWeChat(HttpCallback<JsonCallback> callback) {
        return LoginApi.requestUnbindWeChat(callback)
                .doOnNext(new rx.functions.Action1<JsonCallback>() {
                    @Override
                    public void call(JsonCallback callback) {
                        if (callback.success){
                            UserCache.getInstance().clearWeChat();
                        }
                    }
                });
    }

    /**
     * Requires both success and statusCode 0 before setWeibo(null), which clears the profile and
     * persists the user.
     */
    public rx.Observable<BindWeiboResponse> unbindWeibo(HttpCallback<BindWeiboResponse> callback){
        return LoginApi.requestUnbindWeibo(callback, false)
                .doOnNext(new rx.functions.Action1<BindWeiboResponse>() {
                    @Override
                    public void call(BindWeiboResponse value) {
                        if (value.success && value.statusCode == 0){
                            setWeibo(null);
                        }
                    }
                });
    }

    public void updateFansCount(int fanscount) {
        UserCache.getInstance().updateFansCount(fanscount);
    }

    public void saveWeiboBound(boolean bound) {
        UserCache.getInstance().saveWeiboBound(bound);
    }

    /**
     * Runs UserStorage.load on the calling thread and merges the result into the cache.
     */
    public void loadUser() {
        UserCache.getInstance().loadUser();
    }

    public void updateFollowCount(int i) {
        UserCache.getInstance().updateFollowCount(i);
    }

    /**
     * Afterwards UserCache.getInstance() builds a new empty cache, and the stored user data is
     * cleared.
     */
    public void logout() {
        UserCache.getInstance().logout();
    }

    public void updateBiFollowCount(int i) {
        UserCache.getInstance().updateBiFollowCount(i);
    }

    /**
     * Returns the cached object at once. If it has no token, a background load is started and
     * merged later, so the object returned may still be empty.
     */
    public User getUser() {
        return UserCache.getInstance().getUser();
    }

    /**
     * Emits one user: the cached one if it has a token, otherwise the stored one if that has a
     * token, otherwise the cached one.
     */
    public rx.Observable<User> observeUser() {
        return UserCache.getInstance().observeUser();
    }

    /**
     * Returns null, not an empty string, when there is no token; getUserId and getNickname return
     * "" instead.
     */
    public String getToken() {
        return UserCache.getInstance().getToken();
    }

    public String getUserId() {
        return UserCache.getInstance().getUserId();
    }

    public String getNickname(){
        return UserCache.getInstance().getNickname();
    }

    /**
     * Writes the cached user to storage without merging anything into it.
     */
    public void persistCurrentUser(){
        UserCache.getInstance().persistCurrentUser();
    }

    /**
     * Reports false whenever the WeChat app is not installed, even if a bound flag is stored for
     * this user.
     */
    public boolean isWeixinBound() {
        if (!WxApiHelper.isWxInstalled()) {
            return false;
        } else {
            return UserCache.getInstance().isWeixinBound();
        }
    }

    public boolean isWeiboBound() {
        return UserCache.getInstance().isWeiboBound();
    }

}
