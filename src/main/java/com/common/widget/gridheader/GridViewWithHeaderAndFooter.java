package com.common.widget.gridheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of a page that scrolls under a header.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Only the layout-inflation constructor exists, so this grid is made from XML.
     */
    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
