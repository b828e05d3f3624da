/*
 * Animates a counter upward one unit at a time. add queues steps, and a task posted to the main
 * thread every stepInterval milliseconds (100 by default) increments current, reports it to the
 * progress listener and reposts itself until the queued steps run out.
 */
package com.mivator.play.counter;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

//按固定间隔逐个递增计数并回调
public class SmoothCounter {
    private int current;
    private int remaining;
    private int stepInterval = 100;
    private ProgressListener progressListener;
    private int running = 0;

    private Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            current += 1;
            if (progressListener != null) {
                progressListener.onProgress(current);
            }
            remaining -= 1;
            if (remaining > 0) {
                ThreadUtils.postToMainDelayed(stepTask, stepInterval);
            } else {
                running = 0;
            }
        }
    };

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void add(int value) {
        // Negative amounts are ignored, so the counter only rises.
        if(value < 0){
            return;
        }
        if (running == 0) {
            running = 1;
            remaining = value;
            ThreadUtils.postToMainDelayed(stepTask, stepInterval);
        } else {
            // While a run is active, new steps extend it rather than posting a second task; add(3)
            // then add(2) gives five callbacks.
            remaining += value;
        }
    }
}
