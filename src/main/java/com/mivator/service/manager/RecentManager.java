/*
 * Adds only a log TAG to BaseManager and overrides no behaviour of its own.
 */
package com.mivator.service.manager;

/**
 * 最近联系人 (消息由 ConversationManager 处理)
 */
public class RecentManager extends BaseManager {

	public static final String TAG = RecentManager.class.getSimpleName();

	public RecentManager(CoreManager core) {
		super(core);
	}
}
