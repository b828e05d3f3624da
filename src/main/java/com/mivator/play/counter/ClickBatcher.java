/*
 * Groups rapid clicks into timed batches. The first increment while idle posts a flush task to the
 * main thread after delayMillis; later increments only raise pendingCount. When the task runs, it
 * reports the total to the listener and clears the state, so the next click opens a new window.
 * For example, three clicks within the delay give one onBatch(3).
 */
package com.mivator.play.counter;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 *  延迟一段时间后，把期间累计的点击次数一次回调出去
 */
public class ClickBatcher {
    private int delayMillis;
    private int pendingCount;
    private int scheduled = 0;
    private BatchListener listener;

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onBatch(pendingCount);
            }
            reset();
        }
    };

    private void schedule() {
        if (scheduled == 0) {
            scheduled = 1;
            // Zeroing here, before the caller's increment, makes the opening click count as 1.
            pendingCount = 0;
            ThreadUtils.postToMainDelayed(flushTask, delayMillis);
        }
    }

    private void reset() {
        scheduled = 0;
        pendingCount = 0;
    }

    public void setDelay(int millis) {
        delayMillis = millis;
    }

    public void increment() {
        if (scheduled == 0) {
            schedule();
        }
        pendingCount++;
    }

    public void setListener(BatchListener listener) {
        this.listener = listener;
    }
}
