package com.mivator.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rotating refresh view as a list footer: it spins while a page loads and hides once no more
 * pages can load.
 */
public class XyRotateRefreshFooterView extends XyRotateRefreshView {

    public XyRotateRefreshFooterView(Context context) {
        this(context, null);
    }

    public XyRotateRefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsHeaderOrFooter(false);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        startRefreshAnimation();
    }

    public void stopLoading() {
        stopRefreshAnimation();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : GONE);
    }
}
