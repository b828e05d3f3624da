/*
 * Schedules two periodic polling tasks on a java.util.Timer and starts, stops or restarts them as
 * the active network changes. The constructor registers a connectivity receiver that turns each
 * broadcast into NET_MOBILE, NET_WIFI or NET_NONE and passes it to onNetworkChanged on this same
 * object, which compares it with lastNetworkState. Each HeartbeatTask calls back into onTick on
 * the timer thread, where type 1 refreshes the heartbeat count and type 2 syncs the last message
 * time through MessageManager.
 */
package com.mivator.heartbeat.service.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.mivator.heartbeat.service.listener.HeartbeatTickListener;
import com.mivator.heartbeat.service.listener.NetworkListener;
import com.mivator.heartbeat.service.task.HeartbeatTask;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.service.MessageManager;

import java.util.Timer;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class HeartbeatManager implements NetworkListener, HeartbeatTickListener {

    private Timer timer; // 心跳timer

    /**
     * Multiplies both polling periods; it is private and never reassigned here, so the periods
     * stay at 15 s and 4 s.
     */
    private int intervalScale = 1; // 轮询间隔 基本单位系数

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ThreadUtils.getAppContext().registerReceiver(networkReceiver, filter);
    }

    /**
     * Active network types other than mobile and wifi produce no callback, leaving
     * lastNetworkState unchanged.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                listener.onNetworkChanged(ConstCode.NET_NONE);

            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    listener.onNetworkChanged(ConstCode.NET_MOBILE);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    listener.onNetworkChanged(ConstCode.NET_WIFI);
                }
            }



        }
    };
    /**
     * Starts as NET_NONE so the first mobile or wifi report while logged in calls startHeartbeat.
     */
    int lastNetworkState = ConstCode.NET_NONE;

    private NetworkListener listener = this;



    public HeartbeatManager() {
        this.registerNetworkReceiver();
    }


    /**
     * A cancelled Timer cannot schedule new tasks, so every path ends with a fresh, empty Timer
     * and no task stays scheduled after this call.
     */
    private void resetTimer() {
        if (timer != null) {
            try {
                timer.cancel();
                timer.purge();
                timer = null;
                timer = new Timer();
            }catch (Exception ex){
                Logger.i("HeatbeatManager",ex.toString());
                timer = null;
                timer = new Timer();
            }
        }else{
            timer = new Timer();
        }

    }

    private void startTimers() {
        scheduleTasks();
    }

    /**
     * 开始轮询
     */
    private void scheduleTasks() {
        resetTimer();
        HeartbeatTask workTask = new HeartbeatTask(this, 1);
        HeartbeatTask msgTask = new HeartbeatTask(this, 2);
        if (timer != null) {
            // With scale 1 the count task (type 1) fires at once and then every 15000 ms; the
            // message task (type 2) first fires after 5000 ms, then every 4000 ms, e.g. at 5 s, 9
            // s and 13 s.
            timer.schedule(workTask, 0, 15000 * intervalScale);
            timer.schedule(msgTask, 5000, 4000 * intervalScale);
        }
    }

    private boolean isLoggedIn(){
        return  !TextUtils.isEmpty(LoginRepository.getInstance().getUserId());
    }

    @Override
    public void onNetworkChanged(int netType) {
        // Network changes cause no timer action while no user id is set, but lastNetworkState is
        // still updated below, so the next change compares against the real previous state.
        if (LoginRepository.getInstance().getUserId() != null && !LoginRepository.getInstance().getUserId().equals("")) {
            switch (netType) {
                case ConstCode.NET_MOBILE:
                    // Switching between mobile and wifi restarts the timers, coming back from no
                    // network starts them, and a repeated report of the same type does nothing.
                    if (lastNetworkState == ConstCode.NET_WIFI) {
                        restartHeartbeat();
                    }else if (lastNetworkState == ConstCode.NET_NONE) {
                        startHeartbeat();
                    }
                    break;
                case ConstCode.NET_WIFI:
                    if (lastNetworkState == ConstCode.NET_MOBILE) {
                        restartHeartbeat();
                    }else if (lastNetworkState == ConstCode.NET_NONE) {
                        startHeartbeat();
                    }
                    break;
                case ConstCode.NET_NONE:
                    if (lastNetworkState != ConstCode.NET_NONE) {
                        stopHeartbeat();
                    }
                    break;
            }

        }
        lastNetworkState = netType;
    }

    /**
     * 如果断网重连，则开启心跳
     */
    public void startHeartbeat() {
        startTimers();
    }

    @Override
    public void onTick(int type) {
        // Runs on the Timer's background thread; the message sync is skipped with a log line when
        // no user id is set, while the count refresh runs regardless.
        if (type == 2) { //消息
            if (!isLoggedIn()) {
                Logger.i("HeatbeatManager","Message + token不存在");
            }else {
                MessageManager.getInstance().syncLastMessageTime();
            }
        } else if (type == 1) { //计数
            MessageManager.getInstance().refreshHeartbeatCount();
        }

    }

    /**
     * 停止心跳
     */

    public void stopHeartbeat() {
        // Stopping only cancels the scheduled tasks; the fresh Timer left by resetTimer stays idle
        // until startHeartbeat schedules again.
        resetTimer();
    }

    /**
     * 重启定时器
     */
    public void restartHeartbeat() {
        stopHeartbeat();
        startHeartbeat();

    }

}
