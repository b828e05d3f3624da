/*
 * Turns a LogEvent plus optional extra key/value pairs into a JSON string of short-coded fields
 * for reporting. buildLogObject does most of the work: it maps the event type to a typ code and
 * copies the non-empty event fields. It also adds session, sequence, campaign, network and page
 * numbering data taken from SessionManager. buildLogJson overlays the caller's pairs on that
 * object, buildCommonJson builds a lighter record when there is no event, and fillLogJson picks
 * between them and keeps the result on the instance.
 */
package com.weltetia.analytics.core;

import android.content.Context;

import com.weltetia.analytics.common.CommonInfo;
import com.weltetia.analytics.common.LogEvent;
import com.weltetia.analytics.common.SessionInfo;
import com.weltetia.analytics.common.StatsDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances only hold the last built JSON and a page code; all building is done by the static
 * methods.
 */
public class LogBuilder {
	private static final String TAG = LogBuilder.class.getSimpleName();

	private String pageCode = "";
	/**
	 * Set by fillLogJson or setLogJson; it stays empty until then, and a build that hits a
	 * JSONException also leaves it empty.
	 */
	private String logJson = "";

	/**
	 * Extra pairs are put after the event fields, so a repeated key wins; for example a typ entry
	 * of sr replaces the cl written for a click. A JSONException is only printed, and the method
	 * then returns an empty string.
	 */
	public static String buildLogJson(Context context, LogEvent event, HashMap<String, String> keyValues) {
		String logJson = "";

		try {
			JSONObject logJSONObject = buildLogObject(context, event);
			if (keyValues != null) {
				for (Map.Entry<String, String> entry : keyValues.entrySet()) {
					logJSONObject.put(entry.getKey(), entry.getValue());
				}
			}
			logJson = logJSONObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return logJson;
	}

	/**
	 * Unlike buildLogJson, kv is iterated without a null check, so callers must pass a map, even
	 * an empty one. Session fields appear only when session info can be loaded, while nty is
	 * always written.
	 */
	public static String buildCommonJson(Context context, HashMap<String, String> kv) {
		String logJson = "";
		try {
			JSONObject commonJsonObject = new JSONObject();
			SessionInfo sessionInfo = SessionManager.getSessionInfo(context);
			if (sessionInfo != null) {
				commonJsonObject.put("vts", sessionInfo.session);
				commonJsonObject.put("seq", SessionManager.getSequence());
				commonJsonObject.put("ctm", System.currentTimeMillis());
			}
			commonJsonObject.put("nty", NetworkInfo2.getNetworkType(context));
			for (Map.Entry<String, String> entry : kv.entrySet()) {
				commonJsonObject.put(entry.getKey(), entry.getValue());
			}

			logJson = commonJsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return logJson;
	}

	/**
	 * Each field is written only when its source is not the empty string, and many are further
	 * limited to timed logs (see isTimedLog) or to clicks. A JSONException stops filling, and the
	 * fields put so far are still returned.
	 */
	public static JSONObject buildLogObject(Context context, LogEvent event) {
		JSONObject log = new JSONObject();

		try {
			if (!"".equals(event.type)) {
				// All seven LogType values have a code here; a null type leaves typ out.
				if (event.type == SessionManager.LogType.LOGCLICK) {
					log.put("typ", "cl");
				} else if (event.type == SessionManager.LogType.LOGPV) {
					log.put("typ", "pv");
				} else if (event.type == SessionManager.LogType.LOGPROPERTY) {
					log.put("typ", "property");
				} else if (event.type == SessionManager.LogType.LOGORDER) {
					log.put("typ", "order");
				} else if (event.type == SessionManager.LogType.LOGSHOW) {
					log.put("typ", "show");
				} else if (event.type == SessionManager.LogType.LOGCE) {
					log.put("typ", "ce");
				} else if (event.type == SessionManager.LogType.LOGERROR) {
					log.put("typ", "er");
				}
			}
			if (!"".equals(event.pin)) {
				log.put("pin", event.pin);
				// pid is derived from pin by StatsDispatcher, so the two appear together or not at
				// all.
				log.put("pid", StatsDispatcher.toPid(event.pin));
			}
			if (!"".equals(event.currentPage)) {
				log.put("ctp", event.currentPage);
			}
			if (!"".equals(event.refPage) && isTimedLog(event.type)) {
				log.put("ref", event.refPage);
			}
			// seq is read, not advanced, so logs built between two incrementSequence calls share
			// the same number.
			SessionInfo sessionInfo = SessionManager.getSessionInfo(context);
			if (sessionInfo != null) {
				log.put("vts", sessionInfo.session);
				log.put("seq", SessionManager.getSequence());
				log.put("ctm", System.currentTimeMillis());
				// First, previous and current session times are sent only with timed logs.
				if (isTimedLog(event.type)) {
					log.put("fst", sessionInfo.firstSessionTime);
					log.put("pst", sessionInfo.lastSessionTime);
					log.put("vct", sessionInfo.curSessionTime);
				}
			}
			if (!"".equals(event.loadTime) && isTimedLog(event.type)) {
				log.put("ldt", event.loadTime);
			}
			CommonInfo commonInfo = SessionManager.getMaInitInfo(context);
			if (commonInfo != null) {
				// utt is written for every log type whenever campaign info exists, even when it is
				// empty; the other campaign and ad fields need both a timed log and a non-empty
				// value.
				log.put("utt", commonInfo.utmTime);
				if (isTimedLog(event.type)) {
					if (!"".equals(commonInfo.utmSource)) {
						log.put("usc", commonInfo.utmSource);
					}
					if (!"".equals(commonInfo.utmCampaign)) {
						log.put("ucp", commonInfo.utmCampaign);
					}
					if (!"".equals(commonInfo.utmMedium)) {
						log.put("umd", commonInfo.utmMedium);
					}
					if (!"".equals(commonInfo.utmTerm)) {
						log.put("utr", commonInfo.utmTerm);
					}
					if (!"".equals(commonInfo.ads)) {
						log.put("ads", commonInfo.ads);
					}
					if (!"".equals(commonInfo.adk)) {
						log.put("adk", commonInfo.adk);
					}
				}
			}
			if (!"".equals(event.longitude) && isTimedLog(event.type)) {
				log.put("lon", event.longitude);
			}
			if (!"".equals(event.latitude) && isTimedLog(event.type)) {
				log.put("lat", event.latitude);
			}
			log.put("nty", NetworkInfo2.getNetworkType(context));
			if (!"".equals(event.uct) && isTimedLog(event.type)) {
				log.put("uct", event.uct);
			}
			if (!"".equals(event.pageParams)) {
				log.put("par", event.pageParams);
			}
			if (!"".equals(event.refPageParams) && isTimedLog(event.type)) {
				log.put("rpr", event.refPageParams);
			}
			if (!"".equals(event.sku)) {
				log.put("sku", event.sku);
			}
			if (!"".equals(event.orderId)) {
				log.put("ord", event.orderId);
			}
			if (!"".equals(event.shopId)) {
				log.put("shp", event.shopId);
			}
			// Click id, click parameters and target are kept only for LOGCLICK.
			if (isClickLog(event.type)) {
				if (!"".equals(event.clickId)) {
					log.put("cls", event.clickId);
				}
				if (!"".equals(event.clickParams)) {
					log.put("clp", event.clickParams);
				}
				if (!"".equals(event.target)) {
					log.put("tar", event.target);
				}
			}

			if (isTimedLog(event.type)) {
				String psn = SessionManager.getPageSequenceNo();
				String psq = SessionManager.getExtraInfo();
				// Unset page numbers are sent as -1 rather than left out, so timed logs always
				// carry psn and psq.
				log.put("psn", psn != null ? psn : "-1");
				log.put("psq", psq != null ? psq : "-1");
			}
			// ext goes on every log type, but only once it has a value.
			if (SessionManager.getPageSerialNo() != null) {
				log.put("ext", SessionManager.getPageSerialNo());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return log;
	}

	// click log
	public static boolean isClickLog(SessionManager.LogType type) {
		// True only for LOGCLICK; null or any other type gives false.
		return !"".equals(type) && type == SessionManager.LogType.LOGCLICK;
	}

	// Click, error and custom event logs are not timed logs.
	private static final boolean isTimedLog(SessionManager.LogType type) {

		// Any other type, including null, counts as timed, because null equals none of the three.
		return type != SessionManager.LogType.LOGCLICK && type != SessionManager.LogType.LOGERROR
				&& type != SessionManager.LogType.LOGCE;
	}

	public String getLogJson() {
		return logJson;
	}

	public void setLogJson(String logJson) {
		this.logJson = logJson;
	}

	public String getPageCode() {
		return pageCode;
	}

	/**
	 * A null event selects the common record, and keyValues must then be non-null, because
	 * buildCommonJson iterates it directly.
	 */
	public void fillLogJson(Context context, LogEvent event, HashMap<String, String> keyValues) {
		if (event != null) {
			logJson = buildLogJson(context, event, keyValues);
		} else {
			logJson = buildCommonJson(context, keyValues);
		}
	}

	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}

}
