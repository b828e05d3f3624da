package com.mivator.weixinpay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A price option's text on the pay page.
 */
public class MyTextView extends TextView {

    /**
     * Only the layout-inflation constructor exists, so this view cannot be made from a context
     * alone.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
