/*
 * An EditText that reports the Back key to an optional listener during dispatchKeyEventPreIme,
 * which runs before the input method handles the key, and then lets normal handling go on.
 */
package com.common.widget.emotioninput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 监听返回键的EditText
 */
public class EditTextPreIme extends EditText {
    private InputDecoratorListener inputDecoratorListener;
    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The key action is not checked, so both the down and the up event of one press reach the
        // listener.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (inputDecoratorListener != null) {
                inputDecoratorListener.onBackKey();
            }
        }
        // The event is always handed on to the superclass, so the listener cannot consume it and
        // the input method still sees Back.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Passing null turns the callback off.
     */
    public void setInputDecotorListener(InputDecoratorListener inputDecoratorListener) {
        this.inputDecoratorListener = inputDecoratorListener;
    }
}
