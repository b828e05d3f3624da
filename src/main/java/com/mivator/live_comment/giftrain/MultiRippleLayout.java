package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ripple of the villa gift.
 */
public class MultiRippleLayout extends RippleLayout {

    /**
     * Pulses exactly as RippleLayout does, since it overrides nothing.
     */
    public MultiRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
