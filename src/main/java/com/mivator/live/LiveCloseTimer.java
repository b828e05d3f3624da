/*
 * Runs a one-shot 25-second timer that, if the room handler is still reachable, builds a close
 * entity from the room state and the logged-in user and passes it to the handler's shouldClose.
 * setActivity must be called before startCloseTimer, because start does nothing without a handler
 * reference. The handler is held weakly, so the timer does not keep it alive. cancelCloseTimer
 * unsubscribes and clears the subscription, which is what allows a later start to schedule again.
 */
package com.mivator.live;

import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.login.repository.LoginRepository;

import rx.Observable;
import rx.Subscription;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LiveCloseTimer {
    private Subscription closeSubscription;
    private WeakReference<LiveRoomHandler> activityRef;

    /**
     * The subscription is not cleared after the timer fires, so a second call does nothing until
     * cancelCloseTimer has run.
     */
    public void startCloseTimer() {
        //如果sub已经订阅，或者activity为空，不做任何操作
        if (closeSubscription == null && activityRef != null) {
            // The callback runs on the scheduler from AndroidSchedulers.mainThread(), since it calls into the room
            // handler.
            Observable<Long> chain = Observable.timer(25, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            closeSubscription = chain.subscribe(interval -> {
                // The handler may have been collected during the 25 seconds; in that case the tick
                // is dropped and nothing is closed.
                if (activityRef.get() != null) {
                    LiveCloseEntity closeEntity = LiveCloseEntity.buildEntity(activityRef.get().getRoomState(), LoginRepository.getInstance().getUser());
                    activityRef.get().shouldClose(closeEntity);
                }
            });
        }
    }

    public void setActivity(LiveRoomHandler activity) {
        activityRef = new WeakReference<LiveRoomHandler>(activity);
    }

    /**
     * Nulling the field after unsubscribing is what lets startCloseTimer pass its null check
     * again.
     */
    public void cancelCloseTimer() {
        if (closeSubscription != null) {
            closeSubscription.unsubscribe();
            closeSubscription = null;
        }
    }


}
