/*
 * Holds the displayable part of a push: alert text, optional badge count and sound value;
 * PushMsg.aps refers to it, and the receiver treats a missing or blank sound as a silent
 * notification.
 */
package com.mivator.xgpush.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 推送内容
 */
public class PushApsEntity implements IEntity {

	private static final long serialVersionUID = 1L;

	public String alert; // 内容
	public Integer badge;
	public String sound; // 是否有声音
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PushAps [alert=").append(alert).append(", badge=")
				.append(badge).append(", sound=").append(sound).append("]");
		return builder.toString();
	}

}
