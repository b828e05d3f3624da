/*
 * Converts between dp and px with the display density, rounding by adding 0.5 before truncating:
 * 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.mivator.ui.util;

import android.content.Context;

/**
 * dp and px conversion with the screen density.
 */
public class DensityUtility {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
