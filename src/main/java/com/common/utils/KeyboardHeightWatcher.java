package com.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard comes up or goes down, from the height the window loses to it.
 */
public class KeyboardHeightWatcher {

    public interface KeyboardHeightListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    public static void attach(Activity activity, final KeyboardHeightListener listener) {
        final View root = activity.getWindow().getDecorView();
        // This listener is never removed, so it lives as long as the window's decor view.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The last reported state, so each change is reported once, not on every layout.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // The part of the window below the visible frame, e.g. a window 2000 tall whose
                // frame ends at 1200 gives 800.
                int height = root.getHeight() - visible.bottom;
                // A quarter of the window or more is taken to be the keyboard rather than a bar.
                boolean nowShown = height > root.getHeight() / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (shown) {
                        listener.onKeyboardShow(height);
                    } else {
                        listener.onKeyboardHide(height);
                    }
                }
            }
        });
    }
}
