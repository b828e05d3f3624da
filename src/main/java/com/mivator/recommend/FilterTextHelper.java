package com.mivator.recommend;

import android.widget.TextView;

/**
 * Writes how many filters are chosen on the filter button.
 */
public class FilterTextHelper {
    public static void setFilterName(TextView view, int count) {
        // A count of zero or less shows empty text rather than 0.
        view.setText(count > 0 ? String.valueOf(count) : "");
    }
}
