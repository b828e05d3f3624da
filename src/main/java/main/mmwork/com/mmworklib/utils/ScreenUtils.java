/*
 * Each value is read from the application context's resources on every call, so nothing is cached
 * between calls.
 */
package main.mmwork.com.mmworklib.utils;

import android.content.res.Resources;

/**
 * Screen size and status bar height in pixels, from the application context.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return ThreadUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ThreadUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = ThreadUtils.getAppContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is absent, so the height then falls back to
        // 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
