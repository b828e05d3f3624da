package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Plays a web video in a show.
 */
public class YoukuWebView extends WebView {

    public YoukuWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public YoukuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
