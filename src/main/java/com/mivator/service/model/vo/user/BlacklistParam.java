/*
 * Paging request that adds one user id string, which stays null until set.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.vo.page.Page;

public class BlacklistParam extends Page {
	
	String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
