package com.mivator.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The content column of a refresh layout (its header and list).
 */
public class RefreshLinearLayout extends LinearLayout {

    /**
     * Both constructors are passed through, so the column works from code and from layout XML.
     */
    public RefreshLinearLayout(Context context) {
        super(context);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
