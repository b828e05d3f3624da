/*
 * Turns the pager's page on a timer posted to a main-thread handler. One runnable reposts itself
 * after every turn; startAutoScroll sets it going and stopAutoScroll halts it. The scrolling flag
 * remembers whether it should run, so turning resumes when the view rejoins the window.
 */
package com.mivator.widget.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A view pager that turns its pages by itself every few seconds, wrapping round at the end.
 */
public class AutoScrollViewPager extends ViewPager {

    public enum Direction {
        LEFT, RIGHT
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int showTime = 3000;
    private Direction direction = Direction.LEFT;
    private boolean scrolling;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // Wraps both ways: with 4 pages, moving right from 0 gives -1 and (-1 + 4) % 4 =
                // 3; moving left from 3 gives 4, which becomes 0.
                int next = direction == Direction.LEFT ? getCurrentItem() + 1 : getCurrentItem() - 1;
                setCurrentItem((next + count) % count);
            }
            // Reposts even with one page or none, so turning starts by itself once pages appear; a
            // new showTime applies from the next post.
            handler.postDelayed(this, showTime);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTime(int millis) {
        showTime = millis;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void startAutoScroll() {
        // Clears any pending turn first, so a second start does not run two timers.
        stopAutoScroll();
        scrolling = true;
        handler.postDelayed(turn, showTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending turn is dropped; scrolling stays set so onAttachedToWindow can resume.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startAutoScroll();
        }
    }
}
