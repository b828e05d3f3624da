/*
 * Extends Page with a single String userid field, read and written through plain accessors.
 */
package com.mivator.service.model.vo.saying;

import com.mivator.service.model.vo.page.Page;

public class UserSayingParm extends Page{
	String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
	

	
}
