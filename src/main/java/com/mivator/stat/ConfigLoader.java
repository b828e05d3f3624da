/*
 * Holds the process-wide logging configuration: one lazily created loader keeps a LogConfigEntity,
 * load passes a caller's entity through validator and stores it, and getConfig falls back to a
 * default entity when none was loaded. uninit clears the shared loader, so the next getInstance
 * starts with no config.
 */
package com.mivator.stat;

import com.mivator.config.AppConfig;

public class ConfigLoader {
	private static ConfigLoader mInstance;
	
	private LogConfigEntity config;
	
	private ConfigLoader() {
		
	}
	
	private ConfigLoader(LogConfigEntity config) {
		this.config = config;
	}
	
	public static ConfigLoader getInstance() {
		// The second null check under the class lock keeps two threads that both saw null from
		// each creating a loader.
		if (mInstance == null) {
			synchronized (ConfigLoader.class) {
				if (mInstance == null) {
					mInstance = new ConfigLoader();
				}
			}
		}
		
		return mInstance;
	}
	public LogConfigEntity getConfig() {
		// The default entity is stored, so later calls return that same object until load replaces
		// it.
		if (null == mInstance || null == config) {
			config = new LogConfigEntity();
		}
		return config;
	}

	public void load(LogConfigEntity config) {
		// Ignored when uninit has cleared the shared loader or the entity is null; otherwise
		// validator adjusts the entity in place before it is kept.
		if(null == mInstance || config == null){
			return;
		}
		validator(config);
		this.config = config;
	}

	public void uninit() {
		if(null != mInstance){
			mInstance = null;
		}
	}

	/**
	 * Raises numbers at or below a floor and fills blank strings with defaults, changing the given
	 * entity: the period floor is 60000 / 6 = 10000, so a period of 500 becomes 10000, and the
	 * query size floor is 1048576 / 1024 = 1024.
	 */
	public void validator(LogConfigEntity config) {
		if(null == config){
			return;
		}
		
		if(config.getPeriodInterval() <= Constants.LOG_TIMER_PERIOD_INTERVAL/6){
			config.setPeriodInterval(Constants.LOG_TIMER_PERIOD_INTERVAL/6);
		}
		if (config.getDbQueryMaxSize() <= Constants.LOG_DATABASE_QUERY_MAX_SIZE/1024) {
			
			config.setDbQueryMaxSize(Constants.LOG_DATABASE_QUERY_MAX_SIZE/1024);
		}
		// A URL that is null or only whitespace takes AppConfig's serverUrl instead.
		if (config.getServerUrl() == null || config.getServerUrl().trim().equalsIgnoreCase("")) {
			
			config.setServerUrl(AppConfig.getInstance().serverUrl);
		}
		if (config.getAndroidTag() == null || config.getAndroidTag().trim().equalsIgnoreCase("")) {
			
			config.setAndroidTag(Constants.LOG_FILE_ANDROID_TAG);
		}
		if (config.getDbName() == null || config.getDbName().trim().equalsIgnoreCase("")) {
			
			config.setDbName(Constants.LOG_DATABASE_NAME);
		}
	}
}
