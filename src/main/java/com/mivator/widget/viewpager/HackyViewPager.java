/*
 * A ViewPager that asks HorizontalScrollable children directly whether they can scroll, so they
 * keep horizontal drags, and otherwise falls back to the default check. The locked flag makes both
 * touch entry points return false, which leaves events for the children.
 */
package com.mivator.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivator.widget.HorizontalScrollable;

/**
 *
 * 可锁定滑动的ViewPager，拦截触摸事件时忽略IllegalArgumentException  <br>
 */
public class HackyViewPager extends ViewPager {
    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.ViewPager#canScroll(android.view.View, boolean, int, int, int)	 */
    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        // For these views the answer comes only from canScrollHorizontal with the negated dx;
        // checkV and the coordinates are not used, and their own children are not checked.
        if (view instanceof HorizontalScrollable) {
            return ((HorizontalScrollable) view).canScrollHorizontal(-dx);
        } else {
            return super.canScroll(view, checkV, dx, x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // After the exception is logged, control falls through to return false, so that
                // event is not intercepted.
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!locked) {
            return super.onTouchEvent(ev);
        }
        // Returning false while locked means the pager neither pages nor consumes the gesture.
        return false;
    }

    public void setLocked(boolean lock) {
        this.locked = lock;
    }
}
