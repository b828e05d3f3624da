/*
 * Opens SearchActivity from the given context through ActivityIntentUtil.
 */
package com.mivator.findpeople;

import android.content.Context;

import com.common.utils.ActivityIntentUtil;

public class SearchLauncher {

    public static void start(Context context) {
        ActivityIntentUtil.startActivity2(context, SearchActivity.class);
    }
}
