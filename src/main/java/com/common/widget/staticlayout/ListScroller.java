package com.common.widget.staticlayout;

import android.widget.AbsListView;

/**
 * Brings a page's list back to its first item (the scroll-to-top broadcast).
 */
public class ListScroller {

    private final AbsListView listView;

    public ListScroller(AbsListView listView) {
        this.listView = listView;
    }

    public void scrollToTop() {
        listView.smoothScrollToPosition(0);
        listView.setSelection(0);
    }
}
