/*
 * Android started service that keeps the heartbeat running: onCreate publishes the static instance
 * and builds a HeartbeatManager, each onStartCommand schedules the polling timers again, and
 * onDestroy cancels them. Callers use the static start and stop helpers, since onBind returns
 * null.
 */
package com.mivator.heartbeat.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mivator.service.util.Logger;
import com.mivator.heartbeat.service.manager.HeartbeatManager;

public class MivaTorService extends Service {

    private static MivaTorService instance;
    private HeartbeatManager heartbeatManager;


    /**
     * Returns null until onCreate has run for the first time.
     */
    public static MivaTorService getInstance() {
        return instance;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, MivaTorService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, MivaTorService.class));
    }

    /**
     * 开启心跳
     */
    public void startHeartbeat() {
        // Normally already set by onCreate; the check only matters if this runs before onCreate.
        if (heartbeatManager == null) {
            heartbeatManager = new HeartbeatManager();
        }
        heartbeatManager.startHeartbeat();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.i("MivaTorService", "开启服务");
        heartbeatManager = new HeartbeatManager();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        heartbeatManager.stopHeartbeat();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("MivaTorService", "onstartcommand");
        // Runs on every start request; repeated starts replace the timer rather than adding a
        // second set of tasks.
        startHeartbeat();
        return super.onStartCommand(intent, flags, startId);
    }


}
