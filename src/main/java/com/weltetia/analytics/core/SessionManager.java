/*
 * Keeps process-wide reporting state in static fields: session info and campaign info loaded
 * lazily from SharedPreferences, a sequence counter, and page numbering strings that LogBuilder
 * reads through the protected getters. init persists the app's parameters, restores the stored
 * block time, sets the dispatcher app key, enables reporting, loads config and triggers a send.
 * logEvent tags each custom event with fixed keys, saves it, and triggers a send when a context is
 * available.
 */
package com.weltetia.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.analytics.common.CommonInfo;
import com.weltetia.analytics.common.InitParams;
import com.weltetia.analytics.common.LogEvent;
import com.weltetia.analytics.common.SessionInfo;
import com.weltetia.analytics.common.StatsDispatcher;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionManager extends StatsBase {
	private static final String TAG = SessionManager.class.getSimpleName();

	// session information
	private static volatile SessionInfo sessionInfo = null;
	/**
	 * Starts at 1 and only moves through incrementSequence; getSequence reads it without advancing
	 * it.
	 */
	private static AtomicInteger sequence = new AtomicInteger(1);
	private static volatile CommonInfo maInitInfo = null;
	/**
	 * These stay null until assigned; LogBuilder then leaves out ext and sends -1 for psn and psq.
	 */
	private static volatile String pageSerialNo = null; // ext
	private static volatile String pageSequenceNo = null; // psn
	private static volatile String extraInfo = null; // psq

	// locks for the lazily loaded infos
	private static final byte[] sessionInfoLock = new byte[0];
	private static final byte[] maInitInfoLock = new byte[0];

	/**
	 * Input log type
	 */
	public static enum LogType {
		/**
		 * LogBuilder maps each value to its typ code and uses it to decide which click-only and
		 * timed fields are sent.
		 */
		LOGPV, LOGCLICK, LOGCE, LOGERROR, LOGPROPERTY, LOGORDER, LOGSHOW;
	}

	/**
	 * Saves the init parameters and starts reporting.
	 * 
	 * @param context
	 * @param initParams
	 */
	public static void init(Context context, final InitParams initParams) {
		// set common information
		saveInitInfo(context, initParams);

		// Both context and initParams are dereferenced, so neither may be null.
		StatsDispatcher.getInstance(context.getApplicationContext()).setAppKey(initParams.appKey);
		setEnabled(true);
		initConfig(context.getApplicationContext());

		sendLogs(context.getApplicationContext(), true, 1, 0);
	}

	/**
	 * Report events
	 * 
	 * @param context
	 * @param event
	 * @param keyValues
	 */
	public static void logEvent(Context context, LogEvent event, HashMap<String, String> keyValues) {
		// A caller's map is modified in place, because the event keys below are added to it; only
		// a null map is replaced by a fresh one.
		if (keyValues == null) {
			keyValues = new HashMap<String, String>();
		}
		// event must be non-null; a null eid, ela or eli is sent as an empty string, and typ and
		// lts are fixed to sr and ce for every custom event.
		keyValues.put("eid", event.eid == null ? "" : event.eid);
		keyValues.put("ela", event.ela == null ? "" : event.ela);
		keyValues.put("eli", event.eli == null ? "" : event.eli);
		keyValues.put("typ", "sr");
		keyValues.put("lts", "ce");
		// The log is saved even with a null context; only the send below is skipped in that case.
		saveLog(null == context ? null : context.getApplicationContext(), event, keyValues, 1, false);

		if (null == context) {
			StatsUtils.debugLog(TAG, "null == context||null == maInitCommonInfo");
		} else {
			try {
				// Any exception from sending is caught, so logEvent returns normally to its
				// caller.
				sendLogs(context.getApplicationContext(), false, 1, 0);
			} catch (Exception e) {
				e.fillInStackTrace();
			}
		}
	}

	/**
	 * Double-checked locking on a volatile field means the prefs are read at most once here, and
	 * later changes to them are not reread by this method.
	 */
	protected static CommonInfo getMaInitInfo(Context context) {
		if (null == maInitInfo) {
			synchronized (maInitInfoLock) {
				if (null == maInitInfo) {
					maInitInfo = StatsUtils.readCommonInfo(context);
				}
			}
		}

		return maInitInfo;
	}

	/**
	 * Save initial common info
	 */
	private static synchronized void saveInitInfo(Context context, final InitParams initParams) {
		// commit writes synchronously, and the method is synchronized on the class, so concurrent
		// init calls do not interleave their writes.
		context = context.getApplicationContext();
		SharedPreferences preferencesAPPBaseInfo = context.getSharedPreferences("save_ma_init_commoninfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor etAPPBaseInfo = preferencesAPPBaseInfo.edit();
		etAPPBaseInfo.putString("common_ma_init_appbuild", initParams.appBuild);
		etAPPBaseInfo.putString("common_ma_init_appversion", initParams.appVersion);
		etAPPBaseInfo.putString("common_ma_init_appversionc", initParams.appVersionCode);
		etAPPBaseInfo.putString("common_ma_init_channelinfo", initParams.channelInfo);
		etAPPBaseInfo.putString("common_ma_init_osplant", initParams.osPlant);
		etAPPBaseInfo.putString("common_ma_init_siteid", initParams.siteId);
		etAPPBaseInfo.commit();

		SharedPreferences preferencesAccBlockTime = context.getSharedPreferences("save_ma_init_accblocktime",
				Context.MODE_PRIVATE);
		// A block time that was never stored reads as 0.
		setAccBlockTime(preferencesAccBlockTime.getLong("common_ma_init_accblocktime", 0));
	}

	/**
	 * With a null context, loadSessionInfo returns null and the cache stays empty, so a later call
	 * with a context still loads it.
	 */
	protected static SessionInfo getSessionInfo(Context context) {
		if (null == sessionInfo) {
			synchronized (sessionInfoLock) {
				if (null == sessionInfo) {
					sessionInfo = loadSessionInfo(context);
				}
			}
		}

		return sessionInfo;
	}

	// Read session information
	private static SessionInfo loadSessionInfo(Context context) {
		if (null == context) {
			return null;
		}
		SessionInfo sessionInfo = new SessionInfo();
		SharedPreferences preference = context.getSharedPreferences("save_common_data_prefrence",
				Context.MODE_PRIVATE);
		// Missing keys read as 0 for every session value.
		sessionInfo.session = preference.getLong("common_data_sessioin", 0);
		sessionInfo.firstSessionTime = preference.getLong("common_data_first_session_time", 0);
		sessionInfo.lastSessionTime = preference.getLong("common_data_last_sessioin_time", 0);
		sessionInfo.curSessionTime = preference.getLong("common_data_cur_sessioin_time", 0);
		return sessionInfo;
	}

	protected static String getPageSerialNo() {
		return pageSerialNo;
	}

	protected static String getPageSequenceNo() {
		return pageSequenceNo;
	}

	protected static String getExtraInfo() {
		return extraInfo;
	}

	protected static void incrementSequence() {
		sequence.incrementAndGet();
	}

	protected static int getSequence() {
		return sequence.get();
	}
}
