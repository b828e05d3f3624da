/*
 * Hides the soft keyboard when a touch-down lands outside the on-screen bounds of the focused
 * EditText, then lets normal dispatch go on; dispatchTouchEvent tests the point and hideKeyboard
 * does the hiding.
 */
package com.common.base.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivator.activity.BaseActivity;

/**
 * A screen with a text input: a touch outside the focused input hides the keyboard.
 */
public abstract class BaseEditActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                // Compares the touch's raw position with the input's global visible rectangle;
                // e.g. a touch at (50, 900) against a rect of (0,100)-(1080,200) falls outside and
                // hides the keyboard.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideKeyboard(focus.getWindowToken());
                }
            }
        }
        // The event is passed on in every case, so a tap that hides the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev);
    }

    protected void hideKeyboard(IBinder binder) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or a null window token skips the hiding.
        if (manager != null && binder != null) {
            manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
