/*
 * A plain text view for a tab title; both constructors only pass their arguments on to the
 * platform text view.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title of a tab.
 */
public class TabTextView extends TextView {

    public TabTextView(Context context) {
        super(context);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
