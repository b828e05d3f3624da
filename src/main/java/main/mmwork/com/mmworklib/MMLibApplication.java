package main.mmwork.com.mmworklib;

import android.app.Application;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Base of the app's Application: makes the application context known to the library; the app
 * names its channel, log tag and debug mode.
 */
public abstract class MMLibApplication extends Application {

    public abstract String getChannelId();

    public abstract String getLogTag();

    public abstract boolean isDebugMode();

    @Override
    public void onCreate() {
        super.onCreate();
        ThreadUtils.setAppContext(this);
    }
}
