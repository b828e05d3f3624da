/*
 * Holds two static helpers: one registers a logger for activity lifecycle events on the
 * Application, the other switches a view to software drawing. The logger writes the activity's
 * simple class name and the event under the Lifecycle tag.
 */
package com.common.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.mivator.service.util.Logger;

public class LifecycleUtils {

    /**
     * Logs each activity as it is created, shown, hidden and destroyed.
     */
    public static void registerLifecycle(Application application) {
        // Only events after this call are seen; an activity created before it gets no created
        // line.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.d("Lifecycle", activity.getClass().getSimpleName() + " created");
            }

            // Started, stopped and save-state are left empty, so only created, resumed, paused and
            // destroyed are logged.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.d("Lifecycle", activity.getClass().getSimpleName() + " resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.d("Lifecycle", activity.getClass().getSimpleName() + " paused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.d("Lifecycle", activity.getClass().getSimpleName() + " destroyed");
            }
        });
    }

    /**
     * Draws the view in software, for views whose drawing the hardware layer can't do.
     */
    public static void useSoftwareLayer(View view) {
        // A null Paint keeps the layer's default drawing.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
