/*
 * A TextView that sets its auto-link mask to web URLs in both constructors, so text set later gets
 * its web addresses turned into tappable links.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose web links can be tapped.
 */
public class AutoLinkTextView extends TextView {

    public AutoLinkTextView(Context context) {
        super(context);
        setAutoLinkMask(android.text.util.Linkify.WEB_URLS);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(android.text.util.Linkify.WEB_URLS);
    }
}
