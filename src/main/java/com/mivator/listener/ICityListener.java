package com.mivator.listener;

/**
 * Hears the title a city page wants its host to show.
 */
public interface ICityListener {

    /**
     * Called with the title the host should show.
     */
    void onTitleChange(String title);
}
