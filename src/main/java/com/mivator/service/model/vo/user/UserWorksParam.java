/*
 * Request options: a target userid and a boxed posttype that stays null when unset.
 */
package com.mivator.service.model.vo.user;

public class UserWorksParam {

	private String userid;
	private Integer posttype;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPosttype(Integer posttype) {
		this.posttype = posttype;
	}
}
