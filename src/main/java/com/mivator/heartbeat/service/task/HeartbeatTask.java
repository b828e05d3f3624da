/*
 * TimerTask that, on each run, reports its fixed tickType to the listener given at construction
 * and does nothing when that listener is null; HeartbeatManager schedules one per tick type.
 */
package com.mivator.heartbeat.service.task;

import com.mivator.heartbeat.service.listener.HeartbeatTickListener;

import java.util.TimerTask;

public class HeartbeatTask extends TimerTask {
    private HeartbeatTickListener listener;
    private int tickType;


    public HeartbeatTask(HeartbeatTickListener listener, int tickType) {
        this.listener = listener;
        this.tickType = tickType;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onTick(this.tickType);
        }
    }
}
