/*
 * Carries the single target userid of a follow request, set through its setter.
 */
package com.mivator.service.model.vo.user;

public class UserFollowParam {

	private String userid;

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
