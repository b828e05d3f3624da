package com.mivator.play.presenters;

/**
 * Hears when the live list is shown or hidden.
 */
public interface VisibilityListener {
    /**
     * Receives the new state; true means the list is now shown.
     */
    void onVisibilityChanged(boolean visible);
}
