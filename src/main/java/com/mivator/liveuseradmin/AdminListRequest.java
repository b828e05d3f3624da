/*
 * Builds the parameter object for the admin-list call with the given room id and passes it, with
 * the response class and callback, to the shared HttpRequestHelper, which returns an Observable of
 * the parsed response.
 */
package com.mivator.liveuseradmin;

import com.mivator.liveuseradmin.response.AdminListResponse;

import rx.Observable;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class AdminListRequest {

    public static Observable<AdminListResponse> create(int roomId, HttpCallback<AdminListResponse>httpCallback) {
        LiveUserParam adminListParam = new LiveUserParam();
        adminListParam.roomId = roomId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(adminListParam, AdminListResponse.class, httpCallback, false);

    }
}
