/*
 * A relative layout that frames a picture; it adds no behavior, and both constructors only pass
 * their arguments on to the platform class.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The tappable frame around a picture.
 */
public class TapAwareRelativeLayout extends RelativeLayout {

    public TapAwareRelativeLayout(Context context) {
        super(context);
    }

    public TapAwareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
