package com.mivator.live;

import android.util.Log;

import d.c_2;
import d.i_2;

import java.util.concurrent.TimeUnit;

/**
 * Sends a heartbeat for one room every interval seconds while it is started. One instance keeps at
 * most one active schedule.
 */
public class LiveHeartBeat {
    private int roomId;
    public final int interval = 5;//second

    private i_2 heartBeatSubscription;

    public static LiveHeartBeat create() {
        return new LiveHeartBeat();
    }

    public void startHeartBeat(int roomId) {
        Log.d("LivePlayer", "LiveHeartBeatEngin startHeartBeat, roomid:" + roomId);
        this.roomId = roomId;
        // Room ids of zero or below only record the id and schedule nothing. A live,
        // unsubscribed-check-passing schedule is never started twice.
        if (roomId > 0) {
            if (heartBeatSubscription == null || heartBeatSubscription.isUnsubscribed()) {
                Log.d("LivePlayer", "LiveHeartBeatEngin startHeartBeat interval");
                heartBeatSubscription = scheduleHeartBeat(roomId);
            }
        }
    }

    public i_2 scheduleHeartBeat(int rid) {
        c_2<Long> chain = c_2.a(interval, TimeUnit.SECONDS);
        return chain.b(l -> {
            // Each tick fires its own request with no callback, so a failed heartbeat is ignored
            // and the next tick still runs.
            LiveNetManager.requestHeartbeat(rid, null)
                    .f();
            Log.d("LivePlayer", "LiveHeartBeatEngin: LiveNetManager.heartBeat");
        }).f();
    }

    public void resumeHeartBeat() {
        Log.d("LivePlayer", "LiveHeartBeatEngin resumeHeatBeat, roomId:" + roomId);
        // A restart needs a room id that was set before. Stopping first makes sure startHeartBeat
        // sees an unsubscribed schedule and builds a new one.
        if (roomId != 0) {
            stopHeartBeat();
            startHeartBeat(roomId);
        }
    }

    public void stopHeartBeat() {
        Log.d("LivePlayer", "LiveHeartBeatEngin stopHeartBeat, roomId:" + roomId);
        if (heartBeatSubscription != null) {
            heartBeatSubscription.unsubscribe();
        }
    }
}
