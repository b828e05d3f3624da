/*
 * Polls in the background on one daemon Timer. One task reads the counters every 15 seconds,
 * starting at once. The other reads new messages every 4 seconds after a 5-second delay, passing
 * the core's last message time.
 */
package com.mivator.service.manager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 心跳: 定时拉取角标与新私信
 */
public class HeatbeatManager {

	private final CoreManager mCore;
	private final UserManager mUserManager;
	private final ConversationManager mConversationManager;
	private Timer mTimer;

	public HeatbeatManager(CoreManager core, UserManager um, ConversationManager cm) {
		mCore = core;
		mUserManager = um;
		mConversationManager = cm;
	}

	public synchronized void start() {
		// Cancels any earlier Timer first, so repeated start calls never leave two timers running.
		// Both tasks share the Timer's single thread, and an exception thrown by either ends that
		// thread and stops both.
		stop();
		mTimer = new Timer("heartbeat", true);
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mUserManager.readCounter();
			}
		}, 0, 15000);
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Null when the core has no ConfigTable yet.
				Date last = mCore.ConfigTable == null ? null : mCore.ConfigTable.lastMessageTime;
				mConversationManager.readNewMessage(last);
			}
		}, 5000, 4000);
	}

	public synchronized void stop() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
}
