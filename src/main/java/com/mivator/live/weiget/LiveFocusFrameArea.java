/*
 * A touch layer that inflates a focus frame container and shows its FocusImageView where the user
 * presses, keeping the frame from sitting too close to the top edge. Of the DanmakuLifecycle
 * callbacks, only onDestroy does anything, calling cancelHide on the focus image.
 */
package com.mivator.live.weiget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.widget.camera.FocusImageView;

public class LiveFocusFrameArea extends RelativeLayout implements DanmakuLifecycle {
    private FocusImageView focusImage;

    public LiveFocusFrameArea(final Context context) {
        super(context);
        setupFocusView();
    }

    public LiveFocusFrameArea(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupFocusView();
    }

    public LiveFocusFrameArea(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
        setupFocusView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveFocusFrameArea(final Context context, final AttributeSet attrs, final int defStyleAttr,
                              final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupFocusView();
    }

    /**
     * 初始化对焦UI
     */
    private void setupFocusView() {
        // All four constructors come here; the container is inflated into this layout and the
        // focus view is then looked up in the inflated tree.
        focusImage = (FocusImageView) inflate(getContext(), R.layout.layout_focuse_frame_container, this)
                .findViewById(R.id.focus_image_view);
        focusImage.measure(focusImage.getWidth(), focusImage.getHeight());
        setOnTouchListener(new FocusTouchListener());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        focusImage.cancelHide();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Acts on ACTION_DOWN only and moves the focus frame to the press point; every other action
     * falls through untouched.
     */
    private final class FocusTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(final View v, final MotionEvent ev) {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (focusImage != null) {
                        float eventX = ev.getX();
                        float eventY = ev.getY();
                        // A y above (height / 2) * 1.4 is raised to that value, with the integer
                        // half taken first: a 100 px tall focus image gives 50 * 1.4 = 70, so a
                        // tap at y 30 shows at y 70. The x value is kept as it is.
                        if (eventY <= (focusImage.getHeight() / 2) * 1.4F)
                            eventY = (focusImage.getHeight() / 2) * 1.4F;
                        Point p = new Point((int) eventX, (int) eventY);
                        // No new focus is shown while focusImage.focusing is true, so taps made
                        // during a focus already under way are ignored.
                        if (!focusImage.focusing)
                            focusImage.showFocus(p);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // receives it.
            return false;
        }
    }
}
