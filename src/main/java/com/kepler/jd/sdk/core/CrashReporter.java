/*
 * Forwards errors to the crash client only when DebugFlags enables reporting and ConfigManager
 * does not list the given version as ignored; reportError first wraps its message in a new
 * Exception.
 */
package com.kepler.jd.sdk.core;

import com.kepler.jd.sdk.util.DebugFlags;

public class CrashReporter {

	public static void reportError(String msg, String version) {
		if (!DebugFlags.reportEnabled) {
			return;
		}
		if (!isIgnored(version)) {
			com.weltetia.crash.core.CrashClient.report(new Exception(msg),
					version);
		}
	}

	public static void reportException(Throwable throwable, String version) {
		if (!DebugFlags.reportEnabled) {
			return;
		}
		if (!isIgnored(version)) {
			com.weltetia.crash.core.CrashClient.report(throwable,
					version);
		}
	}

	static boolean isIgnored(String version) {
		ConfigManager configManager = ConfigManager.getInstance();
		if (configManager.isReportIgnored(version)) {
			return true;
		}
		return false;
	}
}
