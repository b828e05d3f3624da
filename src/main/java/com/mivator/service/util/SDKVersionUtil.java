/*
 * Tells whether the device runs Android 5.0 (API 21) or later.
 */
package com.mivator.service.util;

import android.os.Build;

public class SDKVersionUtil {

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
