package com.mivator.userdetail.widger;

/**
 * The pull-to-refresh states of the user detail list's header, as PullToZoomListViewEx reports
 * them.
 */
public class PullRefreshHeader {

    /**
     * On a pull the list calls onPullDown when nothing has stretched yet, then onPulling on each
     * move, then onLoading or onNormal on release.
     */
    public interface HeaderCallback {
        void onNormal();

        void onPulling(int percent);

        void onReleaseToLoad();

        void onPullDown();

        void onLoading();
    }
}
