/*
 * Static configuration. The API, photo, audio and video endpoints are built by concatenation on
 * AppConfig.SERVER, page addresses are built on SHARE_URL, and two non-final statics hold values
 * set while the app runs.
 */
package com.mivator.service.common;

import com.mivator.config.AppConfig;

/**
 * 服务器地址与应用配置; 接口与上传地址都由 AppConfig.SERVER 拼出
 */
public class XYConfig {

	public static final String API_Url = AppConfig.SERVER;

	public static final String PHOTO_API = AppConfig.SERVER + "/phoneUploadServlet";

	public static final String AUDIO_API = AppConfig.SERVER + "/audioServlet";

	public static final String VIDEO_API = AppConfig.SERVER + "/videoServlet";

	public static final String SHARE_URL = "http://www.app.example";

	public static final String XY_HELP_URL = SHARE_URL + "/help";

	public static final String EBASE_URL = SHARE_URL + "/ebase";

	public static final String WE_MEET_URL = SHARE_URL + "/wemeet";

	public static final String MIVATOR_PLUS = "mivator";

	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	public static final String SINA_REDIRECT_URL = "http://www.app.example/sina/callback";

	/** 客户端版本, 启动时由 versionName 更新 */
	public static String VERSION = "1.0";

	/**
	 * Null until some caller assigns it, and shared by every reader without synchronization.
	 */
	public static String WXPAY_TRADENO;

	/**
	 * Appends "/u/", userid and "/score/" to SHARE_URL, so userid "42" yields a path ending
	 * "/u/42/score/"; a null userid is inserted as "null".
	 */
	public static String getScoreUrl(String userid) {
		return SHARE_URL + "/u/" + userid + "/score/";
	}

	/**
	 * Always returns false.
	 */
	public static boolean isTestMode() {
		return false;
	}
}
