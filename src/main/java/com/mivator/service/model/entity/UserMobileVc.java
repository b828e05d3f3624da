/*
 * Serializable pair of a mobile number and a code string, set through setters only, with no
 * getters.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserMobileVc implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mobile;
	private String code;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
