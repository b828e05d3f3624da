/*
 * Reads values from the application's manifest meta-data; getChannelCode asks for the
 * UMENG_CHANNEL entry.
 */
package com.mivator.service.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号: 读取 manifest 中的 meta-data
 */
public class ChannelUtil {

	public static String getChannelCode(Context context) {
		return getMetaData(context, "UMENG_CHANNEL");
	}

	public static String getMetaData(Context context, String key) {
		if (context == null) {
			return "";
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Non-string values such as numbers become text through String.valueOf. A missing key,
			// missing meta-data, a null context or an unknown package all yield an empty string.
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e("ChannelUtil", e);
		}
		return "";
	}
}
