/*
 * Lets a loader show a loading indicator and hide it again.
 */
package com.mivator.dianping.listener;

public interface LoadingView {
    void showLoading();
    void hideLoading();
}
