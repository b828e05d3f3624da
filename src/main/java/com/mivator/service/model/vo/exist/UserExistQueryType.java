/*
 * Three constants, nickname, email and mobile; name() and valueOf() use these exact lowercase
 * spellings.
 */
package com.mivator.service.model.vo.exist;

public enum UserExistQueryType {
	nickname,
	email,
	mobile


}
