/*
 * Sends requests and notices either to the core, as a Bundle whose manager_tag names the handling
 * manager and passed with an action name to XYApplication.sendMessageToCore, or as in-process
 * broadcasts through LocalBroadcastManager with XYApplication.XyContext. Each method builds its
 * bundle keys and sends at once, keeping no state between calls.
 */
package com.mivator.utils;

import android.content.Intent;
import android.os.Bundle;

import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.Logger;

/**
 * 发送广播辅助类
 */
public class BroadcastHelper {
    private static final String BROADCASTHELPER_TAG = "BroadcastHelper";

    /**
     * 关注用户
     * 
     * @param uid 被关注人id
     * @param source 页面
     */
    public static void addFollow(String uid, String source) {
        Logger.d(BROADCASTHELPER_TAG, "addFollow");
        Bundle b = new Bundle();
        // ContactManager handles both FOLLOW and CANCEL_FOLLOW; the two bundles carry the same ID
        // and PAGE keys.
        b.putString("manager_tag", ContactManager.TAG);
        b.putString("ID", uid);
        b.putString("PAGE", source);
        XYApplication.sendMessageToCore("FOLLOW", b);
    }

    /**
     * 取消关注用户
     * 
     * @param uid 被关注人id
     * @param source 页面
     */
    public static void cancelFollow(String uid, String source) {
        Logger.d(BROADCASTHELPER_TAG, "cancelFollow");
        Bundle b = new Bundle();
        b.putString("manager_tag", ContactManager.TAG);
        b.putString("PAGE", source);
        b.putString("ID", uid);
        XYApplication.sendMessageToCore("CANCEL_FOLLOW", b);
    }

    /**
     * 修改某条动态的赞
     * 
     * @param topicId 动态id
     * @param praise 为1时取消赞，否则加赞
     * @param source 来源页面
     */
    public static void updateZan(int topicId, int praise, String source) {
        // TYPE is always 5 here; only the action changes, so praise 1 sends
        // STAR_CANCEL_ZAN_COMMENT and any other value, such as 0 or 2, sends STAR_ADD_ZAN_COMMENT.
        String action;
        String tag = StarShowManager.TAG;
        Bundle b = new Bundle();
        b.putString("manager_tag", tag);
        b.putInt("TOPIC_ID", topicId);
        b.putInt("TYPE", 5);
        b.putString("PAGE", source);
        // 取消赞
        if (praise == 1) {
            action = "STAR_CANCEL_ZAN_COMMENT";
        } else {
            // 加赞
            action = "STAR_ADD_ZAN_COMMENT";
        }
        XYApplication.sendMessageToCore(action, b);
    }

    /**
     * 推荐某人
     * 
     * @param uid 被推荐人id
     * @param type 推荐类型
     * @param reason 推荐理由
     * @param audioId 语音id
     * @param shareWeibo 分享到微博
     * @param seedTimeline 分享到朋友圈
     * @param source 来源页面
     */
    public static void recommendUser(String uid, int type, String reason, String audioId, boolean shareWeibo,
            boolean seedTimeline, String source) {
        String tag = UserManager.TAG;
        String action = "RECOMMEND_USER";
        Bundle b = new Bundle();
        b.putString("manager_tag", tag);
        b.putString("ID", uid);
        b.putInt("TYPE", type);
        b.putString("REASON", reason);
        b.putString("AUDIO_ID", audioId);
        // The share flags go as ints, so true becomes 1 and false becomes 0.
        b.putInt("SHARE_2_WEIBO", shareWeibo ? 1 : 0);
        b.putInt("SHARE_2_TIMELINE", seedTimeline ? 1 : 0);
        b.putString("PAGE", source);
        XYApplication.sendMessageToCore(action, b);
    }

    /**
     * 只在本进程之内收到的广播
     * 
     * @param action
     * @param type
     *            发广播类型
     */
    public static void sendNativeBroadcast(String action, int type) {
        // Every call uses the same intent action, and receivers read the real action and type from
        // the ACTION and TYPE extras.
        Intent i = new Intent("SYSTEM_MESSAGE_ACTION");
        Bundle bundle = new Bundle();
        bundle.putString("ACTION", action);
        bundle.putInt("TYPE", type);
        i.putExtras(bundle);
        LocalBroadcastManager.getInstance(XYApplication.XyContext).sendBroadcast(i);
    }

    /**
     * 发送清除未读提醒数量的本地广播
     * 
     * @param type
     */
    public static void sendClearUnReadCountBroadcast(int type) {
        // Only the TYPE extra says which unread count to clear.
        Intent i = new Intent("CLEAR_UNREAD_COUNT");
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        i.putExtras(bundle);
        LocalBroadcastManager.getInstance(XYApplication.XyContext).sendBroadcast(i);
    }

    public static void sendLocalBroadcast(String action) {
        // The caller's action is the intent action itself, with an empty extras bundle.
        Intent i = new Intent(action);
        Bundle bundle = new Bundle();
        i.putExtras(bundle);
        LocalBroadcastManager.getInstance(XYApplication.XyContext).sendBroadcast(i);
    }

    /**
     * 清除所有推送数量
     * 
     * @param action
     */
    public static void cleanUnreadPushCount(String action) {
        // The caller's action is passed straight through as the core message name, always with
        // UserManager as handler.
        Bundle b = new Bundle();
        b.putString("manager_tag", UserManager.TAG);
        XYApplication.sendMessageToCore(action, b);
    }

    public static void sendLogoutBroadcast(boolean offLine) {
        // 执行退出流程
        Bundle bundle = new Bundle();
        // The bundle holds only the manager tag; offLine is not put into it.
        bundle.putString("manager_tag", LoginManager.TAG);
        XYApplication.sendMessageToCore("LOGOUT_ACTION", bundle);
    }
}
