/*
 * Serializable pair of a user id and a reason; both are set through setters, and no getter reads
 * them back.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserComplaint implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String reason;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
