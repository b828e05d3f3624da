package com.mivator.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;

import com.mivator.widget.LastItemVisibleListView;

/**
 * The picture feed of the older hot and city pages: a list with headers that asks for the next page
 * at its end.
 */
public class StaggeredGridView extends LastItemVisibleListView {

    /**
     * Both constructors are passed through, so the list can be built in code or inflated from
     * layout XML.
     */
    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
