package com.mivator.widget.appbarlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout behavior that treats a vertical fling as consumed when it goes upward
 * or when the scrolling content is not at its top.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() { }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, final View target, float velocityX, float velocityY, boolean consumed) {
        // Only scrolling views report an offset; for any other target the incoming consumed flag
        // is passed on unchanged.
        if (target instanceof ScrollingView) {
        // velocityY>0 是向上滑动
            ScrollingView scrollView = (ScrollingView) target;
            // An upward fling, or any fling while the content is scrolled down from its top, is
            // reported as consumed, so the base behavior handles it as a consumed fling.
            consumed = velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
