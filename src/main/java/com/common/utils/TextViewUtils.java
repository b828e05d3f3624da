/*
 * Copies a string with surrounding whitespace trimmed; a null string throws NullPointerException.
 */
package com.common.utils;

import android.content.Context;

import com.mivator.ui.util.XyTextUtil;

public class TextViewUtils {

    public static void setTrimmedText(Context context, String copy) {
        XyTextUtil.copy(context, copy.trim());
    }
}
