package main.mmwork.com.mmworklib;

import android.app.Application;

import java.io.File;

import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Base of the app's Application: makes the application context and its file folder known to the library; the app
 * names its channel, log tag and debug mode.
 */
public abstract class MMLibApplication extends Application {

    public abstract String getChannelId();

    public abstract String getLogTag();

    public abstract boolean isDebugMode();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other library setup, so library code that needs the app context can use
        // it from here on.
        ThreadUtils.setAppContext(this);
        // Ends in a separator, so file names can be appended directly.
        FileUtils.setBaseDir(getCacheDir() + File.separator);
    }
}
