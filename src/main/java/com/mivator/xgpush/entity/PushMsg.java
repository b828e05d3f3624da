/*
 * Parsed body of a push text message: the receiver deserializes the content JSON into it, reads
 * type and aps, and takes the target identifier from info.
 */
package com.mivator.xgpush.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PushMsg implements IEntity {
	public Integer type; // 推送类型
	public PushTarget info; // 推送目标
	public PushApsEntity aps; // 内容
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PushMsg [type=").append(type).append(", info=")
				.append(info).append(", aps=").append(aps).append("]");
		return builder.toString();
	}
	
}
