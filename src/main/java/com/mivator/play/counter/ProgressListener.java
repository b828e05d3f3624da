/*
 * Callback that receives each new counter value as SmoothCounter steps upward.
 */
package com.mivator.play.counter;

public interface ProgressListener {
    void onProgress(int progress);
}
