/*
 * Callback pair that signals when an animation starts and when it ends.
 */
package com.mivator.live_comment;

public interface LiveAnimListener {
    void onStart();

    void onEnd();
}
