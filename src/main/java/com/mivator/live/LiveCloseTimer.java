package com.mivator.live;

import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.login.repository.LoginRepository;

import d.c_2;
import d.i_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Calls the room handler's shouldClose once, 25 seconds after start, unless cancelled first. The
 * handler is held weakly so the timer does not keep it alive.
 */
public class LiveCloseTimer {
    private i_2 closeSubscription;
    private WeakReference<LiveRoomHandler> activityRef;

    public void startCloseTimer() {
        //如果sub已经订阅，或者activity为空，不做任何操作
        if (closeSubscription == null && activityRef != null) {
            // The callback runs on the scheduler from d.a.b.a_2.a(), since it calls into the room
            // handler.
            c_2<Long> chain = c_2.b(25, TimeUnit.SECONDS).a(d.a.b.a_2.a());
            closeSubscription = chain.c(interval -> {
                // If the handler has been collected, the tick does nothing.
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

    public void cancelCloseTimer() {
        if (closeSubscription != null) {
            closeSubscription.unsubscribe();
            // Resetting to null lets startCloseTimer schedule again. A timer that fired but was
            // never cancelled keeps its subscription, so a later start does nothing.
            closeSubscription = null;
        }
    }


}
