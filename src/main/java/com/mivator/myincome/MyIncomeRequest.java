/*
 * Builds the income request parameters and hands them to the shared HttpRequestHelper, along with
 * the response type, the caller's callback and the cache flag, returning its Observable.
 */
package com.mivator.myincome;

import com.mivator.myincome.response.MyIncomeResponse;
import com.mivator.myincome.param.ReqMyincomeParamNew;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MyIncomeRequest {
    /**
     * 请求我的收益
     */
    public static Observable<MyIncomeResponse> requestIncome(boolean cacheCtrl, HttpCallback<MyIncomeResponse> requestCallback) {
        // A fresh parameter object is made for each call, and no field of it is set here.
        ReqMyincomeParamNew param = new ReqMyincomeParamNew();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, MyIncomeResponse.class, requestCallback, cacheCtrl);
    }
}
