/*
 * Adds an image view for each like at the bottom centre, then animates it up by the widget's
 * height while it fades out over 1.5 seconds, and removes it when the animation ends. riseBubbles
 * caps one burst at MAX_BUBBLES. canTouch can block every touch to the widget and its children,
 * and release stops running animations and clears the views.
 */
package com.mivator.play.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivator.main.R;

/**
 * 点赞的浮动动画：每个赞从底部升起一个心，升到顶部消失
 */
public class RisingBubbleWidget extends FrameLayout {

    /**
     * At most this many bubbles rise for one count, however large the count is.
     */
    private static final int MAX_BUBBLES = 10;
    private int roomId;
    private boolean canTouch = true;

    public RisingBubbleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When canTouch is false every touch is reported as unhandled and none reaches the
        // children.
        return canTouch && super.dispatchTouchEvent(ev);
    }

    public void riseBubbles(int count) {
        // A count of 0 or less adds nothing, and a count of 25 adds 10.
        for (int i = 0; i < Math.min(count, MAX_BUBBLES); i++) {
            riseBubble();
        }
    }

    public void riseBubble() {
        final ImageView bubble = new ImageView(getContext());
        bubble.setImageResource(R.drawable.dazan);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // getHeight is read when the bubble starts, so a widget not yet laid out gives 0 and the
        // bubble only fades where it is.
        bubble.animate().translationY(-getHeight()).alpha(0f).setDuration(1500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(bubble);
            }
        }).start();
    }

    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A cancelled animation skips its end action, so removeAllViews below removes those
            // bubbles instead.
            child.animate().cancel();
        }
        removeAllViews();
    }
}
