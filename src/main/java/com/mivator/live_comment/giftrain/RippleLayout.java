/*
 * Pulses the whole layout with a view animation that scales around its centre until stopRipple
 * clears it.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * A layout whose content pulses outwards while its ripple runs.
 */
public class RippleLayout extends RelativeLayout {

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRipple() {
        // Grows to 1.2× over 800 ms, then reverses forever, so one out-and-back pulse takes 1600
        // ms.
        ScaleAnimation ripple = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ripple.setDuration(800);
        ripple.setRepeatCount(Animation.INFINITE);
        ripple.setRepeatMode(Animation.REVERSE);
        startAnimation(ripple);
    }

    public void stopRipple() {
        clearAnimation();
    }
}
