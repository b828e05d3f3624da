/*
 * Sets counter and time text on TextViews. Counts above 10000 are shown in units of ten thousand
 * with one decimal place, rounded down.
 */
package com.mivator.attention.text;

import android.text.TextUtils;
import android.widget.TextView;

import com.common.utils.DateUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CountTextFormatter {
    public static void setCount(TextView view, int count) {
        // Exactly 10000 shows as "10000". 12345 becomes 1.2345, which floors to "1.2". The #.0
        // pattern always prints one decimal place, so 20000 gives "2.0".
        if (count > 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            df.setMaximumFractionDigits(1);
            df.setGroupingSize(0);
            df.setRoundingMode(RoundingMode.FLOOR);
            view.setText(df.format(count/10000.0d) + "");
        } else {
            view.setText(count + "");
        }
    }

    public static void setRelativeTime(TextView view, long timelong) {
        view.setText(DateUtils.formatRelativeTime(timelong));
    }

    /**
     * Applies the same scaling as setCount to a string. Empty or null text leaves the view
     * unchanged, and a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public static void setCountText(TextView view, String countText) {
        if (!TextUtils.isEmpty(countText)) {
            int count = Integer.valueOf(countText);
            if (count > 10000) {
                DecimalFormat df = new DecimalFormat("#.0");
                df.setMaximumFractionDigits(1);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.FLOOR);
                view.setText(df.format(count/10000.0d) + "");
            } else {
                view.setText(count + "");
            }
        }
    }

    // 0 shows the text as is, 1 appends ".00"; other values leave the view unchanged
    public static void setCountWithSuffix(TextView view, String countText, int resId) {
        if (resId == 0) {
            view.setText("" + countText + "");
        } else if (resId == 1) {
            view.setText("" + countText + ".00");
        }
    }
}
