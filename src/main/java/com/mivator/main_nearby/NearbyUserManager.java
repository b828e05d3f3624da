/*
 * Wraps the nearby-users and nearby-status requests in Rx observables and copies each successful
 * response into a list the caller owns. The copy happens in doOnNext, so it runs for each response
 * the observable emits, before downstream subscribers see it, and on whatever thread emits it.
 * Refreshing users replaces the list only when the page has users; loading more appends to it;
 * loading status posts replaces that list on any success. One shared instance is reached through
 * getInstance.
 */
package com.mivator.main_nearby;

import android.databinding.ObservableArrayList;

import com.mivator.service.util.Logger;
import com.mivator.login.model.entity.User;
import com.mivator.attention.response.TimeLineResponse;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main_nearby.reqparam.ReqNearbyStatus;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;
import com.mivator.main_nearby.response.NearbyUserResponse;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NearbyUserManager {
      public static final String TAG = NearbyUserManager.class.getSimpleName();

     /**
      * volatile is needed for the double-checked locking below, so another thread never sees a
      * reference to a half-built instance.
      */
     private volatile static NearbyUserManager instance;


    public static NearbyUserManager getInstance() {
        if (instance == null) {
            synchronized (NearbyUserManager.class) {
                // Checked again inside the lock because two threads can both pass the first check;
                // only the first to enter creates the instance.
                if (instance == null) {
                    instance = new NearbyUserManager();
                }
            }
        }
        return instance;
    }


    public Observable<NearbyUserResponse> loadNearbyUsers(
            final ObservableArrayList<User> users,
            ReqNearbyUser req,
            boolean shouldCache,
            HttpCallback<NearbyUserResponse> callback) {

       return  NearbyUserRequest.requestNearbyUsers(req, shouldCache, callback).
                doOnNext(new Action1() {
                    @Override
                    public void call(Object result) {
                        // The raw Action1 hands the result over as Object, so it has to be cast
                        // back to the response type.
                        NearbyUserResponse response = (NearbyUserResponse) result;
                        // A failed or empty page leaves the current users in place: a successful
                        // reply with zero users skips both clear and addAll.
                        if(response.success && response.data!=null&&response.data.users!=null&&response.data.users.size()>0){
                            users.clear();
                            users.addAll(response.data.users);
                            Logger.i(TAG,"附近的人list大小刷新"+users.size());
                        }
                    }
                });

    }







    public Observable<NearbyUserResponse> loadMoreNearbyUsers(
            final ObservableArrayList<User> users,
            ReqNearbyUser req,
            boolean shouldCache,
            HttpCallback<NearbyUserResponse> callback) {

        return  NearbyUserRequest.requestNearbyUsers(req, shouldCache, callback).
                doOnNext(new Action1() {
                    @Override
                    public void call(Object result) {
                        NearbyUserResponse response = (NearbyUserResponse) result;
                        // Unlike the refresh path, an empty page is simply ignored, so the users
                        // already shown keep their order and new ones follow them.
                        if(response.success&&response.data.users!=null && response.data.users.size()>0){
                            // The logged size is the count before this page is appended.
                            Logger.i(TAG,"附近的人list大小加载"+users.size());
                            users.addAll(response.data.users);
                        }
                    }
                });
    }

    /**
     * 附近的动态: a successful page replaces the posts in the list.
     */
    public Observable<TimeLineResponse> loadNearbyStatus(
            final ObservableArrayList<TimeLineEntity> statuses,
            ReqNearbyStatus req,
            boolean shouldCache,
            HttpCallback<TimeLineResponse> callback) {
        // Goes straight to the HTTP helper rather than through NearbyUserRequest.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(req, TimeLineResponse.class, callback, shouldCache)
                .doOnNext(new Action1<TimeLineResponse>() {
                    @Override
                    public void call(TimeLineResponse response) {
                        // There is no emptiness check here, so a successful reply with no posts
                        // empties the list.
                        if (response.success) {
                            statuses.clear();
                            statuses.addAll(response.timeLines);
                        }
                    }
                });
    }
}
