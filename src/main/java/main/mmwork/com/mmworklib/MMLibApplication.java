package main.mmwork.com.mmworklib;

import android.app.Application;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Base of the app's Application: makes the application context known to the library.
 */
public class MMLibApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ThreadUtils.setAppContext(this);
    }
}
