/*
 * Handles push broadcasts for the core service. It reads the content extra, parses it as JSON into
 * a PushMsg, and shows a notification built from its type, alert, info id and sound flag. Type 7
 * then fetches new messages starting from the config table's lastMessageTime; any other type
 * refreshes the counters through UserManager. The three managers are injected at construction and
 * kept for the receiver's lifetime.
 */
package com.mivator.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivator.service.manager.ConversationManager;
import com.mivator.service.manager.CoreManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MivatorHelper;
import com.mivator.xgpush.entity.PushMsg;

/**
 * 核心服务的信鸽推送接收: 显示通知, 私信推送(类型 7)时拉取新私信, 其他推送刷新角标
 */
public class XGPushReceiver extends BroadcastReceiver {

	private static final String TAG = "XGPushReceiver";

	private final CoreManager mCore;
	private final ConversationManager mConversationManager;
	private final UserManager mUserManager;

	public XGPushReceiver(CoreManager core, ConversationManager cm, UserManager um) {
		mCore = core;
		mConversationManager = cm;
		mUserManager = um;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String content = intent.getStringExtra("content");
		Logger.d(TAG, "push: " + content);
		// A content that isn't JSON (the sign-in-elsewhere push "x@@token") is not the core's.
		if (TextUtils.isEmpty(content) || !content.trim().startsWith("{")) {
			return;
		}
		PushMsg msg = new Gson().fromJson(content, PushMsg.class);
		// A message without a type can't be routed, so it is dropped before any notification is
		// shown.
		if (msg == null || msg.type == null) {
			return;
		}
		// A missing aps block gives an empty alert and no sound; sound plays only when aps.sound
		// is non-empty.
		String alert = msg.aps == null ? "" : msg.aps.alert;
		boolean playSound = msg.aps != null && !TextUtils.isEmpty(msg.aps.sound);
		// info is optional, and its id is passed as null when info is absent.
		MivatorHelper.showPushNotification(context, msg.type, alert, msg.info == null ? null : msg.info.id, playSound);
		if (msg.type == 7) {
			// When ConfigTable is null, null is passed as the starting time.
			mConversationManager.readNewMessage(mCore.ConfigTable == null ? null : mCore.ConfigTable.lastMessageTime);
		} else {
			mUserManager.readCounter();
		}
	}
}
