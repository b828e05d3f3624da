/*
 * Keeps a button's enabled state tied to an input's length through a TextWatcher.
 */
package com.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.view.View;

public class EditTextUtils {

    /**
     * Enables the button only while the input holds at least minLength characters.
     */
    public static void bindEnableButton(EditText input, final View button, final int minLength) {
        // Set once up front so the state is right before any typing; e.g. minLength 6 with 4
        // characters starts disabled.
        button.setEnabled(input.length() >= minLength);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the after-change hook is used, once the new text is in place.
                button.setEnabled(s.length() >= minLength);
            }
        });
    }
}
