/*
 * Serializable pair of uid and nickname strings, both readable and settable; User keeps one in its
 * weChat field.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class WechatProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
