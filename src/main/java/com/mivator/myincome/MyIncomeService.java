/*
 * A lazily created singleton that wraps the income request. It copies a successful response into
 * the screen's state before subscribers see it. fetchIncome always passes cacheCtrl true and
 * leaves subscribing to the caller.
 */
package com.mivator.myincome;

import com.mivator.myincome.response.MyIncomeResponse;
import com.mivator.myincome.viewmodel.NewIncomeDetailState;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class MyIncomeService {

    public static MyIncomeService getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances. volatile
        // makes the built instance visible to other threads.
        if (instance == null) {
            synchronized (MyIncomeService.class) {
                if (instance == null) {
                    instance = new MyIncomeService();
                }
            }
        }
        return instance;
    }

    private static volatile MyIncomeService instance = null;

    /**
     * 请求我的收益
     */
    public Observable<MyIncomeResponse> fetchIncome(final NewIncomeDetailState state, HttpCallback<MyIncomeResponse> requestCallback) {
        return MyIncomeRequest.requestIncome(true, requestCallback)
                .doOnNext(new Action1<MyIncomeResponse>() {
                    @Override
                    public void call(MyIncomeResponse response) {
                        // A failed response leaves the previous values in state untouched, so the
                        // screen keeps its last successful data.
                        if (response.success) {
                            state.newIncomeDetail.setMyIncomeDetailEntity(response.data);
                        }
                    }
                });
    }
}
