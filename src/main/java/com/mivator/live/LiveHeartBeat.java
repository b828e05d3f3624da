/*
 * Sends a heartbeat request for one room every 5 seconds for as long as the interval subscription
 * stays active. startHeartBeat records the room id and schedules only for a positive id when no
 * active subscription exists. stopHeartBeat unsubscribes but keeps the id, so resumeHeartBeat can
 * stop and start again with the stored id. A failed request is only logged and does not end the
 * interval.
 */
package com.mivator.live;

import android.util.Log;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class LiveHeartBeat {
    private int roomId;
    /**
     * Period in seconds for the interval; the first heartbeat goes out one period after
     * scheduling, not at once.
     */
    public final int interval = 5;//second

    private Subscription heartBeatSubscription;

    public static LiveHeartBeat create() {
        return new LiveHeartBeat();
    }

    public void startHeartBeat(int roomId) {
        Log.d("LivePlayer", "LiveHeartBeatEngin startHeartBeat, roomid:" + roomId);
        // The id is stored before the range check, so a zero or negative id is kept but schedules
        // nothing, and a later resume with it also schedules nothing.
        this.roomId = roomId;
        if (roomId > 0) {
            // Prevents a second interval from running alongside a live one; an unsubscribed one
            // counts as absent.
            if (heartBeatSubscription == null || heartBeatSubscription.isUnsubscribed()) {
                Log.d("LivePlayer", "LiveHeartBeatEngin startHeartBeat interval");
                heartBeatSubscription = scheduleHeartBeat(roomId);
            }
        }
    }

    /**
     * Each tick starts its own request subscription, which is not linked to the returned one, so
     * stopping the interval does not cancel a request already in flight.
     */
    public Subscription scheduleHeartBeat(int rid) {
        Observable<Long> chain = Observable.interval(interval, TimeUnit.SECONDS);
        return chain.doOnNext(l -> {
            LiveNetManager.requestHeartbeat(rid, null)
                    .subscribe(r -> { }, e -> Log.d("LivePlayer", "LiveHeartBeatEngin heartBeat failed", e));
            Log.d("LivePlayer", "LiveHeartBeatEngin: LiveNetManager.heartBeat");
        }).subscribe();
    }

    public void resumeHeartBeat() {
        Log.d("LivePlayer", "LiveHeartBeatEngin resumeHeatBeat, roomId:" + roomId);
        // Stopping first marks the old subscription unsubscribed, so the start call's check passes
        // and a fresh interval is created.
        if (roomId != 0) {
            stopHeartBeat();
            startHeartBeat(roomId);
        }
    }

    public void stopHeartBeat() {
        Log.d("LivePlayer", "LiveHeartBeatEngin stopHeartBeat, roomId:" + roomId);
        // The field is left non-null after unsubscribing; startHeartBeat relies on isUnsubscribed
        // rather than null to allow a restart.
        if (heartBeatSubscription != null) {
            heartBeatSubscription.unsubscribe();
        }
    }
}
