/*
 * Static screen metrics that Init fills from an activity's default display; until Init runs they
 * read 0.
 */
package com.mivator.service.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 手机属性 (屏幕尺寸)
 */
public class DeviceInfo {

	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	public static void Init(Context context, Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// The values are pixels at the moment of the call, so a later rotation isn't reflected
		// until Init runs again.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
