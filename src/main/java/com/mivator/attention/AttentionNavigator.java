/*
 * Static helpers that start either the live list, opened on its first tab through the TAB_INDEX
 * extra, or the latest-live screen from a given context.
 */
package com.mivator.attention;

import android.content.Context;
import android.content.Intent;

import com.mivator.home.activity.LiveLastestActivity;
import com.mivator.home.activity.XyLiveListActivity;

public class AttentionNavigator {

    public static void openLiveList(Context context) {
        Intent intent = new Intent(context, XyLiveListActivity.class);
        intent.putExtra("TAB_INDEX", 0);
        context.startActivity(intent);
    }

    public static void openLatestLive(Context context) {
        Intent intent = new Intent(context, LiveLastestActivity.class);
        context.startActivity(intent);
    }
}
