/*
 * Builds a person-detail request that carries only the user id and hands it to the shared HTTP
 * helper, returning that helper's observable of PersonDetailResponse; fromCache is passed through
 * unchanged.
 */
package com.mivator.person_setup;

import com.mivator.person_setup.persondetail.PersonDetailResponse;
import com.mivator.person_setup.persondetail.ReqPersonDetailParam;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PersonDetailRequest {

    public static rx.Observable<PersonDetailResponse> fetchPersonDetail(String userId,boolean fromCache, HttpCallback<PersonDetailResponse> callback) {
        ReqPersonDetailParam param = new ReqPersonDetailParam();
        param.userid = userId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, PersonDetailResponse.class, callback, fromCache);
    }
}
