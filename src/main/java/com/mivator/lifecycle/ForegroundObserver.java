package com.mivator.lifecycle;

/**
 * A screen that reloads its data when the app comes back to the foreground.
 */
public interface ForegroundObserver extends OnForegroundListener {

    void refresh();

    /**
     * Forwards to refresh, so implementers write only refresh.
     */
    @Override
    default void onForeground() {
        refresh();
    }
}
