/*
 * In-memory holder for the signed-in user. It is backed by UserStorage for the full User and by
 * SPUtil for the per-user WeChat and Weibo bound flags. Writers change the single cached User and
 * then call saveUser, which runs mergeUser and then persistUser. Readers return fields of that
 * same object, and getUser and observeUser fall back to UserStorage.load when no token is cached.
 * logout drops both the User and the singleton, so the next getInstance starts empty.
 */
package com.mivator.login.repository;

import com.mivator.utils.SPUtil;
import com.common.utils.StringUtil;
import com.common.utils.UserStorage;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.model.entity.WeiboProfile;

import rx.functions.Func1;

import java.util.List;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.EntityUtils;

class UserCache {

    private static volatile UserCache instance;
    /**
     * Never null within this class: it starts as an empty User and logout replaces it with another
     * new one, so the user != null checks in the getters always pass.
     */
    private User user = new User();

    public static UserCache getInstance(){
        if (instance == null) {
            synchronized (UserCache.class) {
                if(instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument is ignored, which leaves the cache unchanged when UserStorage.load finds
     * nothing.
     */
    private void mergeUser(final User other){
        if (other != null){
            EntityUtils.copyProperties(this.user, other);
        }
    }

    /**
     * Does nothing when the user has no counter object; otherwise it sets the count and saves the
     * whole user.
     */
    public void updateNewFansCount(int count) {
        if (this.user.counter != null){
            this.user.counter.setNewFansCount(count);
            saveUser(this.user);//持久化
        }
    }

    /**
     * Merges the argument into the cached user, then persists the argument object itself; the
     * callers in this class pass this.user.
     */
    public void saveUser(User user) {
        mergeUser(user);
        persistUser(user);
    }

    public void setWeibo(WeiboProfile weibo) {
        this.user.setWeibo(weibo);
        saveUser(this.user);
    }

    public void setLogoUrl(String logoUrl){
        this.user.setLogourl(logoUrl);
        saveUser(this.user);
    }
    public void setLogos(List<UserLogo> logos) {
        this.user.setLogos(logos);
        // Reads index 0, so an empty list throws IndexOutOfBoundsException and a null list throws
        // NullPointerException.
        this.user.setLogourl(logos.get(0).getLogourl());//我的头像信息保持最新
        saveUser(this.user);
    }

    public void saveWeixinBound(boolean bound) {
        // The key is the user id plus a suffix, so user id 42 gives "42weixin"; a null userid is
        // concatenated as "null".
        SPUtil.putBoolean(user.userid + "weixin",bound);
    }

    public void clearWeChat() {
        this.user.setWeChat(null);
        // persistCurrentUser writes the user without a merge step.
        persistCurrentUser();
    }

    public void updateFansCount(int count) {
        if (this.user.counter != null) {
            this.user.counter.setFanscount(count);
            saveUser(user);
        }
    }

    public void persistUser(User user){
        UserStorage.save(user);
    }

    public void saveWeiboBound(boolean bound) {
        SPUtil.putBoolean(user.userid + "weibo",bound);
    }

    public void clearQqProfile() {
        this.user.setQqProfile(null);
        saveUser(this.user);
    }

    public void updateFollowCount(int count) {
        if (this.user.counter != null){
            this.user.counter.setFollowcount(count);
            saveUser(this.user);
        }
    }

    public void loadUser() {
        // load may return null, and mergeUser then leaves the cache as it is.
        final User user = UserStorage.load();
        mergeUser(user);
    }

    public void updateBiFollowCount(int count) {
        if (this.user.counter != null){
            this.user.counter.setBifollowcount(count);
            saveUser(this.user);
        }
    }

    public User getUser() {
        // An empty token starts a one-shot reload on the SchedulerProvider scheduler, which is
        // merged on the main thread. The method does not wait for it, so the object returned may
        // be filled in later.
        if (StringUtil.isEmpty(user.token)) {
            //主动加载
            final rx.Observable<User> observeOnLoad = rx.Observable.just("").subscribeOn(SchedulerProvider.getScheduler()).map(new Func1<String, User>() {
                @Override
                public User call(String s) {
                    return UserStorage.load();
                }
            });
            final rx.Observable<User> observeOnValid = observeOnLoad.filter(new Func1<User, Boolean>() {
                @Override
                public Boolean call(User value) {
                    return value != null;
                }
            });
            observeOnValid.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new rx.functions.Action1<User>() {
                        @Override
                        public void call(User value) {
                            mergeUser(value);
                        }
                    })
                    .subscribe();
        }
        return user;
    }

    public rx.Observable<User> observeUser() {
        // The storage read runs on the io scheduler and the merge on the main thread. Any non-null
        // stored user is merged before first tests its token.
        final rx.Observable<User> observeOnLoad = rx.Observable.just("").subscribeOn(rx.schedulers.Schedulers.io()).map(new Func1<String, User>() {
            @Override
            public User call(String s) {
                return UserStorage.load();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new rx.functions.Action1<User>() {
            @Override
            public void call(User value) {
                mergeUser(value);
            }
        });

        // the cached user first, then the stored one; the first with a token wins
        return rx.Observable.concat(rx.Observable.just(user) ,observeOnLoad).first(new Func1<User, Boolean>() {
            @Override
            public Boolean call(User value) {
                return value != null && !StringUtil.isEmpty(value.token);
            }
        }).onErrorReturn(new Func1<Throwable, User>() {
            @Override
            public User call(Throwable value) {
                return user;
            }
        });
    }

    public String getUserId() {
        if (user != null && !StringUtil.isEmpty(user.userid)){
            return user.userid;
        }
        return "";
    }

    public String getToken() {
        if (user != null && !StringUtil.isEmpty(user.token)){
            return user.token;
        }
        return null;
    }

    public String getNickname() {
        if (user != null && !StringUtil.isEmpty(user.nickname)){
            return user.nickname;
        }
        return "";
    }

    public void persistCurrentUser(){
        persistUser(user);
    }

    public void logout() {
        // Replacing the object, rather than clearing it, leaves anyone who still holds the old
        // User unaffected.
        user = new User();
        // Nulling the singleton makes getInstance create a fresh cache; a caller that kept this
        // instance still sees the new empty User.
        instance = null;
        UserStorage.clear();
    }

    public boolean isWeixinBound() {
        return SPUtil.getBoolean(user.userid + "weixin",false);
    }

    public boolean isWeiboBound() {
        return SPUtil.getBoolean(user.userid + "weibo",false);
    }

}
