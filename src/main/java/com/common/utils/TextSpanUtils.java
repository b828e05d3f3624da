package com.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class TextSpanUtils {

    /**
     * The text with the part from start to end in a smaller size, as the unit after a number.
     */
    public static CharSequence applySpan(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // From start up to but not including end, drawn at 70% of the size; both must lie within
        // the text.
        span.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
