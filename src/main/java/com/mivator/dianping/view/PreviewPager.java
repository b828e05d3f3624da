/*
 * A ViewPager whose touch paging can be switched off: while locked, it neither intercepts nor
 * handles touch events, so swipes don't change pages.
 */
package com.mivator.dianping.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PreviewPager extends ViewPager {

    /**
     * Changed through setLocked; false by default, so the pager swipes normally.
     */
    private boolean locked = false;

    public PreviewPager(Context context) {
        super(context);
    }

    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // If the base class throws IllegalArgumentException while intercepting, the trace
                // is printed and the event is not intercepted.
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!locked) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
