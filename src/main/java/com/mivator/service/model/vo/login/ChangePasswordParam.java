/*
 * Carries the old and new password strings through setters only; nothing here reads them back.
 */
package com.mivator.service.model.vo.login;

public class ChangePasswordParam {

	private String oldPassword;
	private String password;

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
