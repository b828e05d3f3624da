/*
 * Outcome codes for a login attempt, each an int value from 0 to 4 paired with a Chinese label.
 * The constants are exposed through the LabelValueObject interface.
 */
package com.mivator.service.model.vo.login;

import com.mivator.service.model.vo.base.LabelValueObject;

public enum LoginStatus implements LabelValueObject{

	LOGIN_SUCCESS(0,"登录成功"),
	LOGIN_NEED_FILL_PROFILE(1,"登录成功,但是需要补充资料"),
	LOGIN_AUTO_REG_FAIL(2,"自动注册失败"),
	LOGIN_TOKEN_EXPIRE(3,"OAuth Token过期"),
	LOGIN_USER_NOT_FOUND(4,"用户未找到");

	private int value;
	private String label;
	private LoginStatus(int value,String label){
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
