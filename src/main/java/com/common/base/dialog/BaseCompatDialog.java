package com.common.base.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.AbsListView;

import com.common.widget.staticlayout.ListScroller;

/**
 * A dialog holding a list that can be brought back to its top.
 */
public class BaseCompatDialog extends AppCompatDialog {

    /**
     * Null until initScrollHelper is called with the list.
     */
    private ListScroller scroller;

    public BaseCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void initScrollHelper(AbsListView listView) {
        // A later call replaces the scroller for a new list.
        scroller = new ListScroller(listView);
    }
}
