/*
 * Measures the drawing rect of the window's content view and returns width as first and height as
 * second. Both are 0 before layout has run.
 */
package com.common.utils;

import android.app.Activity;
import android.graphics.Rect;

public class ContentSizeUtil {
    public static IntPair getContentSize(Activity activity) {
        IntPair intPair = new IntPair();
        Rect rect = new Rect();
        activity.getWindow().findViewById(android.R.id.content)
                .getDrawingRect(rect);
        intPair.first = rect.width();
        intPair.second = rect.height();
        return intPair;
    }
}
