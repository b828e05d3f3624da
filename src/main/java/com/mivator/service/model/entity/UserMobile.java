/*
 * Serializable pair of mobile number and password strings, set through setters only; no getter
 * reads them back.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserMobile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mobile;
	private String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
