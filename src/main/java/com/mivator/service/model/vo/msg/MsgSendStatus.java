/*
 * Result codes for sending a message, each an int value with a label that is a message key such as
 * api.msg.block rather than display text.
 */
package com.mivator.service.model.vo.msg;

import com.mivator.service.model.vo.base.LabelValueObject;

public enum MsgSendStatus implements LabelValueObject{
	SEND_SUCCESS(0,"api.msg.success"),//发送成功
	SEND_NEED_FOLLOW(1,"api.msg.need.follow"),//需要关注
	SEND_NEED_ELITE(2,"api.msg.need.elite"),//非精英用户
	SEND_TO_NOT_EXIST(3,"api.msg.not.exist"),//对方不存在
	SEND_TO_SELF(4,"api.msg.self"),//发给自己
	SEND_BLOCK(5,"api.msg.block"),//黑名单
	/**
	 * Reuses value 0, the same as SEND_SUCCESS, so code that compares only getValue() cannot tell
	 * a duplicate send from a success; compare the constants or their labels instead.
	 */
	SEND_DUP(0,"api.msg.dup"),//重复发送
	SEND_AUDIO(6,"api.msg.audio"),//录音
	SEND_LIMIT(7,"api.msg.pay.user.limit"),//单用户限制
	SEND_CARD(8,"api.msg.card"),//名片数量达到上限

	/**
	 * Value 13 is declared before 9 through 12, so declaration order, and therefore ordinal(),
	 * does not follow the numeric values.
	 */
	SEND_POSITION(13,"api.msg.position"),//定位消息

	SEND_GROUP_NOT_EXIST(9,"api.msg.group.not.exist"),//群已不存在
	SEND_GROUP_DISMISSED(10,"api.msg.group.dismissed"),//群已解散
	SEND_GROUP_NOT_IN(11,"api.msg.group.not.in"),//当前用户已不在群中
	SEND_GROUP_NO_ACCESS(12,"api.msg.group.no.access"),//当前用户无权限
	
	SEND_EMOTION(14,"api.msg.emotion"),//表情
	SEND_EMOTION_SEND(15,"api.msg.emotion.send")//发送表情
	;
	
	
	private int value;
	private String label;
	MsgSendStatus(int value, String label){
		this.value = value;
		this.label = label;
	}
	@Override
	public Integer getValue() {
		return value;
	}

	@Override
	public String getLabel() {
		return label;
	}


}
