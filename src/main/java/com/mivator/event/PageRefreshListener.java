package com.mivator.event;

/**
 * A ranking page that reloads when its tab is picked and stops its pull-to-refresh on request.
 */
public interface PageRefreshListener {

    /**
     * position is the index of the tab that was picked.
     */
    void onTabSelected(int position);

    /**
     * Ends the pull-to-refresh indicator.
     */
    void stopRefreshing();
}
