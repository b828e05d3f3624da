package com.mivator.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-wide configuration. SERVER is the one setting that points every API host, upload servlet and
 * stats address at the backend: the system property "mivator.server", by default this machine.
 */
public class AppConfig {

    /**
     * This is read once, when the class loads. Changing the property afterwards has no effect.
     */
    public static final String SERVER = System.getProperty("mivator.server", "http://127.0.0.1:8765");

    private static AppConfig instance;

    public String host = SERVER;
    public String serverUrl = SERVER + "/stat/log.api";
    private Context context;

    /**
     * Lazily creates the one shared instance. It is synchronized so two threads never build two.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The application context is stored, not the caller's, so an Activity passed here is not held
     * on to.
     */
    public static AppConfig getInstance(Context context) {
        AppConfig config = getInstance();
        config.context = context.getApplicationContext();
        return config;
    }

    /**
     * This needs getInstance(Context) to have been called at least once, so that context is set.
     * If the package is not found, the result is "".
     */
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
