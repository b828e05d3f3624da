/*
 * Callback contract for paged views: current page, page selection and scroll-state changes.
 */
package com.common.utils;

public interface PageListeners {

    public interface  PageListener {
        int getCurrentPage();
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
}
