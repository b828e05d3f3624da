/*
 * Holds a list view and scrolls it to position 0: a RecyclerView jumps there, and any other view
 * is cast to AbsListView, smoothly scrolled and then selected at 0.
 */
package com.common.widget.staticlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

/**
 * Brings a page's list back to its first item (the scroll-to-top broadcast).
 */
public class ListScroller {

    private final View listView;

    public ListScroller(View listView) {
        this.listView = listView;
    }

    public void scrollToTop() {
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).scrollToPosition(0);
        } else {
            ((AbsListView) listView).smoothScrollToPosition(0);
            ((AbsListView) listView).setSelection(0);
        }
    }
}
