/*
 * Builds SpannableStrings that colour, and in strongText also make bold, the characters from start
 * up to but not including ending.
 */
package com.mivator.ui.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableStringUtil {
	public static SpannableString strongText(String str, int start, int ending, int strongColorId) {
        SpannableString styledText = new SpannableString(str);
        // setSpan throws IndexOutOfBoundsException if start or ending falls outside the string or
        // ending is less than start.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), start, ending,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // strongColorId goes straight into ForegroundColorSpan as a color value, so a resource id
        // must be resolved to a color before the call.
        styledText.setSpan(new ForegroundColorSpan(strongColorId), start, ending,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return styledText;
    }
	
	 public static SpannableString highlightText(String str, int start, int ending, int strongColorId) {
	        SpannableString styledText = new SpannableString(str);
	        styledText.setSpan(new ForegroundColorSpan(strongColorId), start, ending,
	                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        return styledText;
	  }
}
