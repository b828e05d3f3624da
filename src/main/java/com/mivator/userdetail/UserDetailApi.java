/*
 * Wraps two user-detail calls, loading a user's detail and deleting a timeline status, around the
 * shared HTTP helper. Each returns the Observable without subscribing, so the caller decides when
 * the request runs, and results also reach the given callback.
 */
package com.mivator.userdetail;

import com.mivator.userdetail.param.ReqDeleteDynamicParam;
import com.mivator.person_setup.persondetail.ReqPersonDetailParam;
import com.mivator.userdetail.request.DeleteDynamicRequest;
import com.mivator.userdetail.request.UserDetailRequest;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class UserDetailApi {
    /**
     * 请求用户详情
     *
     * @param param
     * @param valueCallback
     */
    public static Observable<UserDetailRequest> getUserDetail(ReqPersonDetailParam param, boolean showLoading, HttpCallback<UserDetailRequest> valueCallback) {
        // The caller fills the detail parameters itself, and showLoading is passed straight to the
        // helper.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserDetailRequest.class, valueCallback, showLoading);
    }

    /**
     * 删除动态
     *
     * @param timelineId    动态id
     * @param valueCallback 回调
     */
    public static Observable<DeleteDynamicRequest> deleteDynamic(int timelineId, boolean showLoading, HttpCallback<DeleteDynamicRequest> valueCallback) {
        ReqDeleteDynamicParam param = new ReqDeleteDynamicParam();
        // Only the status id is set on the delete parameters.
        param.id = timelineId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DeleteDynamicRequest.class, valueCallback, showLoading);
    }
}
