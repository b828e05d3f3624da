/*
 * A progress bar for a picture's download that adds nothing to the platform progress bar; both
 * constructors just pass their arguments on.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download progress of a picture.
 */
public class WeiboProgressBar extends ProgressBar {

    public WeiboProgressBar(Context context) {
        super(context);
    }

    public WeiboProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
