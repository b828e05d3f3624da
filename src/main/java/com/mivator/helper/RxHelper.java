/*
 * RxJava 1 helpers for HTTP responses and timers. retryOnNetError gives a transformer that keeps
 * resubscribing to a request while its response reports a network failure, countdown gives a
 * stream delivered on the Android main thread, and logSubscriber gives a subscriber that only logs
 * each event.
 */
package com.mivator.helper;

import android.util.Log;

import com.common.patch.exception.PatchError;

import rx.Subscriber;
import main.mmwork.com.mmworklib.http.response.HttpResponse;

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
    public static rx.Observable.Transformer<HttpResponse, HttpResponse> retryOnNetError() {
        return new rx.Observable.Transformer<HttpResponse, HttpResponse>() {
            @Override
            public rx.Observable<HttpResponse> call(rx.Observable<HttpResponse> observable) {
                return observable.flatMap(new rx.functions.Func1<HttpResponse, rx.Observable<HttpResponse>>() {
                    @Override
                    public rx.Observable<HttpResponse> call(HttpResponse result) {
                        // Only a response with success false and code -1 counts as a network
                        // failure; every other response, failed or not, passes through unchanged.
                        if (!(!result.success && result.code==-1)) {
                            return rx.Observable.just(result);
                        }
                        // The failing response is held back two seconds and then turned into a
                        // PatchError, so each resubscription comes two seconds after the failure
                        // was seen.
                        return rx.Observable.just(result).delay(2, TimeUnit.SECONDS)
                        .doOnNext(new rx.functions.Action1<HttpResponse>() {
                            @Override
                            public void call(HttpResponse result) {
                                throw new PatchError("NetErrorException:" + "errorCode:" + result
                                        .code);
                            }
                        });
                    }
                }).retry(new rx.functions.Func2<Integer, Throwable, Boolean>() {
                            @Override
                            public Boolean call(Integer integer, Throwable throwable) {
                                // Resubscribing runs the upstream request again. The attempt count
                                // is not consulted, so retries go on as long as each failure is a
                                // PatchError; any other error ends the stream.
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
    public static rx.Observable<Integer> countdown(long initialDelay, long period, int initial) {
        // A non-positive initial becomes 0, and take(0) completes the stream without emitting.
        int startValue = 0;
        if (initial > 0) {
            startValue = initial;
        }

        final int finalStartValue = startValue;
        // Delays are in milliseconds. Ticks come from interval's default timer scheduler, and
        // observeOn moves delivery to the main thread.
        return rx.Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .map(new rx.functions.Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // interval emits 0, 1, 2 and so on, so with initial 3 the values are 3, 2,
                        // 1, after which take stops the stream.
                        return finalStartValue - aLong.intValue();
                    }
                })
                .take(startValue)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     *
     * @return log Subscriber, print log of rx lifetime
     */
    public static Subscriber<HttpResponse> logSubscriber() {
        // Logs each event and does nothing else with the response or error.
        return new Subscriber<HttpResponse>() {
            @Override
            public void onError(Throwable throwable) {
                Log.d(TAG, "onError: "+throwable.toString());
            }

            @Override
            public void onNext(HttpResponse result) {
                Log.d(TAG, "onNext: ");
            }

            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted: ");
            }
        };
    }

}
