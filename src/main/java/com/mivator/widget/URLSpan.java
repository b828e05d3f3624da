package com.mivator.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivator.ui.util.ActivityUtil;

/**
 * A web link inside a text: a tap opens it in the app's browser.
 */
public class URLSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public URLSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // Opens the url with the context given at construction, not the tapped view's context.
        ActivityUtil.toBrowser(context, url);
    }
}
