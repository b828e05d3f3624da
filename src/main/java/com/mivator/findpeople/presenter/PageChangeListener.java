/*
 * Callback interface notified with the new page position when pages switch.
 */
package com.mivator.findpeople.presenter;

/**
 * 页面切换的时候执行的操作
 */
public interface PageChangeListener {
    void onPageChanged(int pos);
}
