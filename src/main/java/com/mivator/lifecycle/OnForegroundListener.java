/*
 * Called by ForegroundMonitor when the app returns to the foreground.
 */
package com.mivator.lifecycle;

public interface OnForegroundListener {

    void onForeground();
}
