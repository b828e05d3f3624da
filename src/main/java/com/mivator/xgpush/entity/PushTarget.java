/*
 * Target of a push; the receiver passes id for most notification types and rid for live ones. Note
 * that toString prints only id.
 */
package com.mivator.xgpush.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PushTarget implements IEntity {
	public String id; // 目标用户id
	public String rid;
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PushTarget [id=").append(id).append("]");
		return builder.toString();
	}
}
