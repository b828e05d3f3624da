package com.mivator.heartbeat.service.listener;

/**
 * type 1 triggers the count refresh and type 2 the message sync in HeartbeatManager.
 */
public interface HeartbeatTickListener {
    /**
     * 定时器回调
     * @param type 1:计数 2:消息
     */
    public void onTick(int type);
}
