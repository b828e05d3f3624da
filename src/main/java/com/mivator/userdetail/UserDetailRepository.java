/*
 * Singleton entry point for user-detail network calls. It forwards each call to UserDetailApi and,
 * for the two detail loads, chains side effects onto the returned Observable. Every successful
 * load that has a body first caches its timeline in TimeLineHolder through createTransformer. It
 * then copies the result into the caller's PUserDetailEntity: the whole detail in loadDetail, only
 * the timeline part in loadTimeLine. Deletion is passed straight through with no side effects.
 */
package com.mivator.userdetail;

import com.mivator.attention.viewmodel.TimeLineHolder;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.userdetail.entity.PUserDetailEntity;
import com.mivator.person_setup.persondetail.ReqPersonDetailParam;
import com.mivator.userdetail.request.DeleteDynamicRequest;
import com.mivator.userdetail.request.UserDetailRequest;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class UserDetailRepository {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private volatile static UserDetailRepository instance;


    public static UserDetailRepository getInstance() {
        if (instance == null) {
            synchronized (UserDetailRepository.class) {
                if (instance == null) {
                    instance = new UserDetailRepository();
                }
            }
        }
        return instance;
    }

    // 请求成功后缓存返回的动态
    private Observable.Transformer<UserDetailRequest, UserDetailRequest> createTransformer() {
        // A new transformer is built on each call; it only adds a doOnNext step and leaves the
        // emitted request unchanged.
        return new Observable.Transformer<UserDetailRequest, UserDetailRequest>() {
            @Override
            public Observable<UserDetailRequest> call(Observable<UserDetailRequest> upstreamObservable) {

                return upstreamObservable.doOnNext(new Action1<UserDetailRequest>() {
                    @Override
                    public void call(UserDetailRequest request) {
                        // Failed responses and responses with no userDetail are not cached.
                        if (request.success && request.userDetail != null) {
                            TimeLineHolder.getInstance().saveTimeLines(request.userDetail.timeline);
                        }
                    }
                });
            }
        };
    }

    /**
     * 删除动态
     *
     * @param dynamicId     动态Id
     * @param valueCallback 回调
     */
    public Observable<DeleteDynamicRequest> deleteDynamic(int dynamicId, HttpCallback<DeleteDynamicRequest> valueCallback) {
        // Returns the API Observable as is; the caller's callback and subscription handle the
        // result.
        return UserDetailApi.deleteDynamic(dynamicId, false, valueCallback);
    }

    /**
     * 加载详情
     *
     * @param entity
     * @param param
     * @param valueCallback
     */
    public Observable<UserDetailRequest> loadDetail(final PUserDetailEntity entity, ReqPersonDetailParam param, HttpCallback<UserDetailRequest> valueCallback) {

        // Because compose comes before doOnNext, the timeline is cached in TimeLineHolder before
        // entity is updated, for each emitted response.
        return UserDetailApi.getUserDetail(param, true, valueCallback)
                .compose(createTransformer()).doOnNext(new Action1<UserDetailRequest>() {
                    @Override
                    public void call(UserDetailRequest request) {
                        if (request.success && request.userDetail != null) {
                            entity.setUserDetailEntity(request.userDetail);
                            // Each logo is stamped with the owning user's id, so a user with two
                            // logos has both logos carry that user's userid.
                            if (request.userDetail.user.logos != null)
                                for (UserLogo i : request.userDetail.user.logos)
                                    i.userid = request.userDetail.user.userid;

                        }
                    }
                });
    }

    /**
     * 获取动态
     *
     * @param entity
     * @param param
     * @param valueCallback
     */
    public Observable<UserDetailRequest> loadTimeLine(final PUserDetailEntity entity, ReqPersonDetailParam param, HttpCallback<UserDetailRequest> valueCallback) {

        // Same request and caching as loadDetail, but only setUserDetailEntityTimeLine is applied
        // to entity, and logos are not touched.
        return UserDetailApi.getUserDetail(param, true, valueCallback)
                .compose(createTransformer()).doOnNext(new Action1<UserDetailRequest>() {
                    @Override
                    public void call(UserDetailRequest request) {
                        if (request.success && request.userDetail != null) {
                            entity.setUserDetailEntityTimeLine(request.userDetail);
                        }
                    }
                });
    }
}
