package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a grid cell of a track.
 */
public class ImtemGridFrameLayout extends FrameLayout {

    /**
     * Only passes through to FrameLayout; adds no behaviour of its own.
     */
    public ImtemGridFrameLayout(Context context) {
        super(context);
    }

    public ImtemGridFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
