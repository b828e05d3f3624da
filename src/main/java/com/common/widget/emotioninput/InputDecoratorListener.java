package com.common.widget.emotioninput;

/**
 * Hears the back key of an EditTextPreIme before the input method does.
 */
public interface InputDecoratorListener {
    void onBackKey();
}
