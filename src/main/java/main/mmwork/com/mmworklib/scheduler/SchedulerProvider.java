package main.mmwork.com.mmworklib.scheduler;

import java.util.concurrent.TimeUnit;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's schedulers: the one work thread (ThreadUtils), io and the main thread.
 */
public class SchedulerProvider {

    /**
     * Built once over the work looper, so everything scheduled here runs one item at a time, in
     * order, on that single thread.
     */
    private static final Scheduler work = AndroidSchedulers.from(ThreadUtils.getWorkLooper());

    public static Scheduler getScheduler() {
        return work;
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Holds each item back for delayMs, then hands it on on the main thread (its callers touch views).
     */
    public static <T> Observable.Transformer<T, T> delayed(final long delayMs) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // delay emits on the computation scheduler, so observeOn is needed to bring each
                // item back to the main thread after the wait.
                return observable.delay(delayMs, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
