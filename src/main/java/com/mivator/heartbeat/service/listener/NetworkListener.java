package com.mivator.heartbeat.service.listener;

/**
 * Codes 21, 22 and 24 are the values HeartbeatManager's receiver passes and compares against.
 */
public interface NetworkListener {
    /**
     * 网络状态改变的广播
     * @param type 网络改变类型:
     *             <p>   21:移动网络
     *             <p>   22:wifi网络
     *             <p>   24:无网络
     */
    void onNetworkChanged(int type);
}
