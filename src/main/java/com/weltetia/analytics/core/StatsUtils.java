/*
 * Holds endpoint and timing constants plus small helpers: reading stored campaign and ad info into
 * a CommonInfo, parsing a non-negative long with a fallback, formatting the current time in
 * seconds, and debug logging behind a flag.
 */
package com.weltetia.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.weltetia.analytics.common.CommonInfo;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Statistics report the relevant log information tools
 */
public class StatsUtils {
	public static final Long SESSION_GAP_SECONDS = 30L;
	public static final Long RETRY_DELAY_SECONDS = 20L;
	public static final Long UPLOAD_PERIOD_SECONDS = 60L;
	public static final Long BATCH_WAIT_SECONDS = 10L;
	public static final String POLICY_URLS[] = { "http://policy.stats.example/m/sys/v1",
			"http://policy.stats.example/m/log/v1"
	};
	public static final String DU_URLS[] = { "http://du.stats.example/m/sys/v1",
			"http://du.stats.example/m/log/v1"
	};

	public static final String LOG_CATEGORIES[] = { "exception", // 0
			"statistic" // 1
	};
	/**
	 * Starts false, so debugLog prints nothing until the flag is turned on.
	 */
	private static AtomicBoolean debugEnabled = new AtomicBoolean(false);

	/**
	 * Reads the same prefs file as session info; any missing key becomes an empty string, which
	 * LogBuilder treats as absent for every field except utmTime.
	 */
	protected static CommonInfo readCommonInfo(Context context) {
		CommonInfo commonInfo = new CommonInfo();
		SharedPreferences preference = context.getSharedPreferences("save_common_data_prefrence", Context.MODE_PRIVATE);
		commonInfo.utmSource = preference.getString("common_data_m_utmsource", "");
		commonInfo.utmCampaign = preference.getString("common_data_m_utmcampain", "");
		commonInfo.utmMedium = preference.getString("common_data_m_utmmedium", "");
		commonInfo.utmTerm = preference.getString("common_data_m_utmterm", "");
		commonInfo.utmTime = preference.getString("common_data_m_utmtime", "");
		commonInfo.adk = preference.getString("common_data_m_adk", "");
		commonInfo.ads = preference.getString("common_data_m_ads", "");
		return commonInfo;
	}

	/**
	 * data must be non-null, since isNumeric trims it. Only digit strings parse, and a zero
	 * result, a parse failure or non-digit text all give def when def is non-null, otherwise 0.
	 * For example 42 gives 42, while -5 fails the digit check and 99999999999999999999 overflows,
	 * so both give def.
	 */
	public final static Long parseLongOrDefault(String data, final Long def) {
		Long lRet = 0L;
		if (isNumeric(data)) {
			try {
				lRet = Long.parseLong(data);
			} catch (Exception excp) {
				excp.printStackTrace();
			}
			if (lRet < 0) {
				lRet = 0L;
			}
		}
		if (lRet == 0L && def != null) {
			lRet = def;
		}
		return lRet;
	}

	/**
	 * Converts milliseconds to seconds with six decimals, e.g. 1700000000123 becomes
	 * "1700000000.123000". The US locale is used, so the decimal separator is always a dot.
	 */
	public final static String currentTimeSeconds() {
		String lRet = "";
		double lTime = System.currentTimeMillis() + 0.0;
		lTime /= 1000;
		lRet += String.format(Locale.US, "%.6f", lTime);
		return lRet;
	}

	/**
	 * Debug log, only printed when debugging is enabled
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void debugLog(String tag, String msg) {
		if (debugEnabled.get()) {
			Log.d(tag, msg);
		}
	}

	/**
	 * check whether is number
	 * 
	 * @param data
	 * @return true/false
	 */
	private static boolean isNumeric(String data) {
		data = data.trim();
		// The star lets an empty or all-blank string match; parseLong then throws, and
		// parseLongOrDefault catches that and falls back to def.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(data);
		return isNum.matches();
	}
}
