package com.mivator.live.activity;

import com.mivator.live.entity.LiveCloseEntity;

/**
 * Queries a live room's state and whether the room should or may be closed, locally or on the
 * server.
 */
public interface LiveRoomHandler {

    /**
     * @return 当前的直播间状态
     */
    int getRoomState();

    /**
     * @param type 剧场是否允许某种服务状态
     * @return true 表示允许
     */
    boolean isAllowed(String type);

    /**
     * @param type 剧场是否不允许某种服务状态
     * @return true 表示不允许
     */
    boolean isBlocked(String type);

    /**
     * @param roomState 直播间状态
     * @return 是否处于某种状态
     */
    boolean isAccepted(int roomState);

    /**
     * 是否处于录播状态
     * @return 录播状态
     */
    boolean isRecording();

    /**
     * @return 是否处于暂停状态，主播暂离
     */
    boolean isPaused();

    /**
     * @return 是否准备好直播
     */
    boolean isReady();

    /**
     * 直播间是否该关闭
     * @return true 本地要关闭直播间
     */
    boolean shouldClose(LiveCloseEntity liveCloseEntity);

    /**
     * 是否可以关闭直播间
     * @return true 服务端可以关闭
     */
    boolean canClose(LiveCloseEntity liveCloseEntity);
}
