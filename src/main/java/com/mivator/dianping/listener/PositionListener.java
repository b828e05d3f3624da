/*
 * Passes a single position value, which the detail screen uses to end refresh states.
 */
package com.mivator.dianping.listener;

public interface PositionListener {
    void onPositionChanged(int currentPosition);
}
