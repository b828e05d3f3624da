package com.mivator.heartbeat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.mivator.heartbeat.entity.HeartBeatEntity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 心跳 管理
 **/
public class HeartBeatManager {

    /**
     * Used as a log tag, taken from the simple class name.
     */
    public static final String TAG = HeartBeatManager.class.getSimpleName();

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile HeartBeatManager instance;

    /**
     * Holds the most recent heartbeat; updateHeartBeat replaces it each time.
     */
    private HeartBeatEntity heartBeat;

    public static HeartBeatManager getInstance() {
        if (instance == null) {
            synchronized (HeartBeatManager.class) {
                if (instance == null) {
                    instance = new HeartBeatManager();
                }
            }
        }
        return instance;
    }

    private void notifyCommentCount(final HeartBeatEntity heartBeatEntity) {
        // A missing comment count counts as zero.
        int commentCount = heartBeatEntity.commentcount == null ? 0 : heartBeatEntity.commentcount;
        // Only a positive count sends a broadcast, so zero and negative counts stay silent.
        if (commentCount > 0) {
            Bundle bundle = new Bundle();
            // Receivers must read the "COUNT" extra from the "MY_COMMENT_COUNT_NOTIFY" action.
            bundle.putInt("COUNT", commentCount);
            Intent intent = new Intent("MY_COMMENT_COUNT_NOTIFY");
            intent.putExtras(bundle);
            // The broadcast goes through LocalBroadcastManager, so it stays within this app.
            LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
        }
    }

    /**
     * A null entity makes notifyCommentCount throw; the stored value is set before the notify.
     */
    public void updateHeartBeat(final HeartBeatEntity newHeartBeat) {
        this.heartBeat = newHeartBeat;
        notifyCommentCount(newHeartBeat);
    }
}
