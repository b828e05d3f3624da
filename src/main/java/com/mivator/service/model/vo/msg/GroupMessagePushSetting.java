/*
 * Push settings for group messages, keyed by a token and a userid. pushDetail and pushSound are
 * boxed Integers, so an unset option reads as null rather than 0.
 */
package com.mivator.service.model.vo.msg;

public class GroupMessagePushSetting {
	String token;
	String userid;
	Integer pushDetail;
	Integer pushSound;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public Integer getPushDetail() {
		return pushDetail;
	}
	public void setPushDetail(Integer pushDetail) {
		this.pushDetail = pushDetail;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public Integer getPushSound() {
		return pushSound;
	}
	public void setPushSound(Integer pushSound) {
		this.pushSound = pushSound;
	}
}
