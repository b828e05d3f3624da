/*
 * Static holder of one background HandlerThread and a main-looper Handler, both made when the
 * class loads. The post methods queue Runnables on either, now or after a delay, and
 * removeCallbacks and cancelAll take them back off. Callers also store the app context and a debug
 * flag here.
 */
package main.mmwork.com.mmworklib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/***
 * 工作线程工具类
 */
public class ThreadUtils {
    private static Context appContext;
    private static Looper workLooper;
    private static Handler workHandler;
    private static Handler mainHandler;
    private static boolean debug;

    static {
        // The work thread starts at class load, and no method here quits it.
        HandlerThread workThread = new HandlerThread("MMWorkThread");
        workThread.start();
        workLooper = workThread.getLooper();
        workHandler = new Handler(workLooper);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Looper getWorkLooper() {
        return workLooper;
    }

    public static void setAppContext(Context appContext) {
        ThreadUtils.appContext = appContext;
    }

    public static Context getAppContext() {
        return appContext;

    }

    public static final void postToWork(Runnable runnable) {
        workHandler.post(runnable);
    }

    public static final void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static final void postToWorkDelayed(Runnable runnable, long delayDuration) {
        workHandler.postDelayed(runnable, delayDuration);

    }

    public static final void postToMainDelayed(Runnable runnable, long delayDuration) {
        mainHandler.postDelayed(runnable, delayDuration);

    }

    public static void setDebug(boolean debug) {
        ThreadUtils.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Drops every task still waiting for the work thread.
     */
    public static void cancelAll() {
        // The null token clears every pending callback and message on the work queue only. Tasks
        // posted to the main thread stay queued.
        workHandler.removeCallbacksAndMessages(null);
    }

    public static void removeCallbacks(Runnable runnable) {
        if(runnable != null){
            // Removes the runnable from both queues, so it works whichever post method queued it.
            mainHandler.removeCallbacks(runnable);
            workHandler.removeCallbacks(runnable);
        }
    }
}
