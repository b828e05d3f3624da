/*
 * Singleton that counts started activities through application lifecycle callbacks. It tells
 * listeners when the count rises from zero, which is the app coming back to the foreground, and
 * skips starts that follow a configuration change. register must be called with the Application
 * before any counting happens.
 */
package com.mivator.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ForegroundMonitor {
    private static volatile ForegroundMonitor instance;

    public static ForegroundMonitor getInstance() {
        if (instance == null) {
            synchronized (ForegroundMonitor.class) {
                if (instance == null) {
                    instance = new ForegroundMonitor();
                }
            }
        }
        return instance;
    }

    private Set<OnForegroundListener> listeners = new HashSet<OnForegroundListener>();
    /**
     * Activities between onStart and onStop; e.g. one open screen gives 1, and 0 means none is
     * started.
     */
    private int startedCount = 0;
    /**
     * True when the last stopped activity was stopped for a configuration change.
     */
    private boolean changingConfigurations = false;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Listeners fire only on the transition from 0 to 1 started activities, meaning the
            // app has come back to the foreground, unless an activity is being recreated.
            if (startedCount == 0 && !changingConfigurations) {
                for (OnForegroundListener listener : listeners) {
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
            }
            // Incremented after the check, so the first start sees 0. After a rotation,
            // onActivityStopped records true and brings the count to 0, and the new instance's
            // start sees the flag and stays silent.
            startedCount++;
            // Reset so that only the start right after a configuration change is skipped.
            changingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Read before the count drops, so the next onActivityStarted sees why this activity
            // stopped.
            changingConfigurations = activity.isChangingConfigurations();
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private ForegroundMonitor() {
    }

    /**
     * Each registration adds the callbacks again, so calling this twice would count each start
     * twice.
     */
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void addListener(OnForegroundListener listener) {
        listeners.add(listener);
    }


    /**
     * Fires every listener at once, ignoring the counter and leaving it unchanged.
     */
    public void notifyForeground() {
        for (OnForegroundListener listener : listeners) {
            if (listener != null) {
                listener.onForeground();
            }
        }
    }

    /**
     * Returns whether the listener was registered.
     */
    public boolean removeListener(OnForegroundListener listener) {
        return listeners.remove(listener);
    }

}
