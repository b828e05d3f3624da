/*
 * Reads identifiers of the device and the app: the telephony device ID, the installed version
 * name, and the build model and manufacturer in URL-encoded form. Each static method starts from a
 * fallback value and returns that value unchanged if any exception is thrown.
 */
package com.kepler.jd.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;

public class DeviceInfo {
	public static String getDeviceId2(Context context) {
		// The fallback is the four-letter text "null", not a Java null, and it is returned only
		// when the lookup throws.
		String deviceId = "null";
		try {
			TelephonyManager tm = (TelephonyManager) ParseUtils.cast(context.getSystemService(Context.TELEPHONY_SERVICE));
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
		}
		return deviceId;
	}

	public static String getAppVersion(Context context) {
		String appVersion = "1.0.0";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			appVersion = packageInfo.versionName;
		} catch (Exception e) {
		}
		return appVersion;
	}

	public static String getEncodedModel() {
		String modelEncoded = "";

		try {
			// URLEncoder with UTF-8 makes the model string safe for a URL query, and spaces become
			// plus signs.
			modelEncoded = URLEncoder.encode(Build.MODEL, "UTF-8");
		} catch (Exception exception) {
		}

		return modelEncoded;
	}

	public static String getEncodedManufacturer() {
		String manufacturerEncoded = "";

		try {
			manufacturerEncoded = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
		} catch (Exception exception) {
		}

		return manufacturerEncoded;
	}

}
