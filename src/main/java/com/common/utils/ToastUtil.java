/*
 * Shows toasts through one shared Toast that is created lazily on the main thread and reused for
 * every message. Each show stores duration and text in static fields, cancels any pending post and
 * reposts showRunnable 100 ms later. Calls within that window therefore collapse into the last
 * message.
 */
package com.common.utils;

import android.content.Context;
import android.widget.Toast;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ToastUtil {
    /**
     * The single shared Toast. ensureToast creates it on the main thread with the application
     * context.
     */
    private static Toast toast = null;
    public static int duration = Toast.LENGTH_LONG;
    public static String message = null;

    public static Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // If creation has not run yet, nothing is shown.
            if (toast != null) {
                toast.setDuration(duration);
                toast.setText(message);
                toast.show();
            }
        }
    };

    private static void postToast(int pDuration, String pMessage) {

        // Null or empty messages are ignored and leave any pending toast untouched.
        if (!StringUtil.isEmpty(pMessage)) {
            duration = pDuration;
            message = pMessage;
            // Removing before posting debounces: only the latest duration and text are shown.
            ThreadUtils.removeCallbacks(showRunnable);
            ThreadUtils.postToMainDelayed(showRunnable, 100);
        }
    }

    private static void ensureToast(Context context) {
        if (toast == null) {
            // Creation is posted to the main thread before postToast's delayed post, so it runs
            // first. Several calls made before it runs may each post a creation; the last one
            // wins.
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    toast = Toast.makeText(ThreadUtils.getAppContext(), "", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    public static void showShortToast(Context context, int resId) {
        ensureToast(context);
        // The Context is used only to resolve the string; the toast itself always uses the
        // application context.
        String message = context.getString(resId);
        postToast(Toast.LENGTH_SHORT, message);
    }

    public static void showShortToastMessage(Context context, String message) {
        ensureToast(context);
        postToast(Toast.LENGTH_SHORT, message);
    }

    public static void showLongToast(Context context, int resId) {
        ensureToast(context);
        String message = context.getString(resId);
        postToast(Toast.LENGTH_LONG, message);
    }

    public static void showLongToastMessage(Context context, String message) {
        ensureToast(context);
        postToast(Toast.LENGTH_LONG, message);
    }
}
