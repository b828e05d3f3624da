/*
 * Signals when a refresh or a load-more has finished, as separate calls.
 */
package com.mivator.dianping.listener;

public interface RefreshLoadListener {
    void onRefresh();

    void onLoadMore();
}
