package com.mivator.helper;

import android.util.Log;

import com.common.patch.exception.PatchError;

import d.h_2;
import main.mmwork.com.mmworklib.http.result.BaseResult;

import java.util.concurrent.TimeUnit;

/**
 * Helper methods for RxJava
 */
public class RxHelper {

    private static final String TAG = RxHelper.class.getSimpleName();

    /**
     *
     * @return a function to add retry logic when network error occurs, the returned observable will
     * automatically resubscribe after delay period.
     */
    public static d.c_2.c_3<BaseResult, BaseResult> retryOnNetError() {
        // Results that fail with errorCode -1 are turned into PatchError after a 2 second delay
        // and retried; other failures pass through unchanged.
        return new d.c_2.c_3<BaseResult, BaseResult>() {
            @Override
            public d.c_2<BaseResult> call(d.c_2<BaseResult> observable) {
                return observable.b(new d.c.f_2<BaseResult, Boolean>() {
                    @Override
                    public Boolean call(BaseResult result) {
                        return !result.success && result.errorCode==-1;
                    }
                }).c(2, TimeUnit.SECONDS)
                        .b(new d.c.b_2<BaseResult>() {
                            @Override
                            public void call(BaseResult result) {
                                throw new PatchError("NetErrorException:" + "errorCode:" + result
                                        .errorCode);
                            }
                        }).a(new d.c.g<Integer, Throwable, Boolean>() {
                            @Override
                            public Boolean a(Integer integer, Throwable throwable) {
                                // Only PatchError is retried, so other exceptions end the stream
                                // at once.
                                if (throwable instanceof PatchError) {
                                    return true;
                                }
                                return false;
                            }
                        });
            }
        };
    }

    /**
     * @param initial value of countdown
     * @return an observable that counts down each period, from initial down to 1.
     */
    public static d.c_2<Integer> countdown(long initialDelay, long period, int initial) {
        // A non-positive initial value is clamped to 0.
        int startValue = 0;
        if (initial > 0) {
            startValue = initial;
        }

        final int finalStartValue = startValue;
        return d.c_2.a(initialDelay, period, TimeUnit.MILLISECONDS)
                .e(new d.c.f_2<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // Each tick subtracts the tick count, e.g. start 3 emits 3, 2, 1, then
                        // stops after startValue items.
                        return finalStartValue - aLong.intValue();
                    }
                })
                .c(startValue)
                .a(d.a.b.a_2.a());
    }

    /**
     *
     * @return log Subscriber, print log of rx lifetime
     */
    public static h_2<BaseResult> logSubscriber() {
        return new h_2<BaseResult>() {
            @Override
            public void a(Throwable throwable) {
                Log.d(TAG, "onError: "+throwable.toString());
            }

            @Override
            public void a(BaseResult result) {
                Log.d(TAG, "onNext: ");
            }

            @Override
            public void n_() {
                Log.d(TAG, "onCompleted: ");
            }
        };
    }

}
