/*
 * Watches flings over the whole layout, toggles a cleared flag and reports each change to the
 * listener. Touches go through the gesture detector both while being intercepted and when the
 * layout handles them itself, so a fling is seen whether or not a child takes the touch.
 */
package com.mivator.play.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 直播间的根布局：向右滑清屏，向左滑恢复
 */
public class SlideLayout extends FrameLayout {

    public interface OnSlideStatusListener {
        void onSlideStatusChanged(boolean cleared);
    }

    private OnSlideStatusListener listener;
    private boolean cleared;
    private final GestureDetector detector;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mostly horizontal fling counts: right clears the screen, left brings it back.
                if (Math.abs(velocityX) <= Math.abs(velocityY) || (velocityX > 0) == cleared) {
                    return false;
                }
                // With cleared false, a fling of 1200 right and 300 down passes the check and sets
                // cleared to true; a second right fling is then ignored.
                cleared = velocityX > 0;
                if (listener != null) {
                    listener.onSlideStatusChanged(cleared);
                }
                return true;
            }
        });
    }

    public void setOnSlideStatusListener(OnSlideStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        // Returning false never takes the gesture away, so children keep getting their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps this layout receiving the rest of a gesture that no child consumed.
        return true;
    }
}
