/*
 * Fixed defaults for the stat logging code: tags, log file settings, per-type level switches,
 * timer intervals, server timeouts, database sizes, name and version, plus the log type and event
 * enums.
 */
package com.mivator.stat;

public class Constants {

	public static final boolean LOG_DEBUG = true;
	public static final boolean LOG_EXCEPTION = false;

	public static final String LOG_TAG = "YZ_STAT";

	public static final String LOG_FILE_SUFFIX = ".log";
	public static final String LOG_FILE_CHARSET = "utf-8";
	/**
	 * ConfigLoader.validator puts this tag into a loaded config whose Android tag is blank.
	 */
	public static final String LOG_FILE_ANDROID_TAG = "2";

	public static final int LOG_STREAMER_TYPE = 1;
	public static final boolean LOG_STREAMER_LEVEL_LOG = true;
	public static final boolean LOG_STREAMER_LEVEL_INFO = true;
	public static final boolean LOG_STREAMER_LEVEL_ERROR = true;
	
	public static final int LOG_PLAYER_TYPE = 1;
	public static final boolean LOG_PLAYER_LEVEL_LOG = true;
	public static final boolean LOG_PLAYER_LEVEL_INFO = true;
	public static final boolean LOG_PLAYER_LEVEL_ERROR = true;

	/**
	 * The period is 6 * 10 * 1000 = 60000, and ConfigLoader.validator takes one sixth of it,
	 * 10000, as the lowest period it accepts.
	 */
	public static final long LOG_TIMER_DELAY_INTERVAL = 10 * 1000;
	public static final long LOG_TIMER_PERIOD_INTERVAL = 6 * 10 * 1000;

	public static final boolean LOG_SERVER_GZIP = true;
	public static final long LOG_SERVER_READ_TIMEOUT = 20 * 1000;
	public static final long LOG_SERVER_WRITE_TIMEOUT = 20 * 1000;
	public static final long LOG_SERVER_CONNECT_TIMEOUT = 30 * 1000;

	public static final long LOG_DATABASE_CLEAR_MAX_SIZE = 1024 * 1024;
	/**
	 * 1024 * 1024 = 1048576; ConfigLoader.validator divides the query size by 1024 and uses the
	 * result, 1024, as the lowest query size it accepts.
	 */
	public static final long LOG_DATABASE_QUERY_MAX_SIZE = 1024 * 1024;

	public static final int LOG_DATABASE_VERSION = 1;
	/**
	 * ConfigLoader.validator puts this name into a loaded config whose database name is blank.
	 */
	public static final String LOG_DATABASE_NAME = "YZStat";

	public enum LogType {
		PLAYER, STREAMER
	}

	public enum LogEvent {
		NONE, INFO, LOG, ERROR
	}

	/**
	 * Private, so the class only holds static values and is never instantiated.
	 */
	private Constants() {
	}

}
