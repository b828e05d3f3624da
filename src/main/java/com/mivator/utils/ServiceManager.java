/*
 * Typed lookups of the notification, window, vibrator and input-method system services from a
 * given Context. Each method casts the result of getSystemService, so callers need neither the
 * service constant nor the cast.
 */
package com.mivator.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.view.WindowManager;

/**
 * The system services the app asks for.
 */
public class ServiceManager {

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static WindowManager getWindowsManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
