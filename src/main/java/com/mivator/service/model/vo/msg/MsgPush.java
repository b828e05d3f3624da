package com.mivator.service.model.vo.msg;

import java.io.Serializable;

/**
 * push is an Integer, so getPush returns null until setPush runs.
 */
public class MsgPush implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer push;
	private String toid;

	public Integer getPush() {
		return push;
	}

	public void setPush(Integer push) {
		this.push = push;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}
}
