/*
 * Paged request that carries only a user id on top of the inherited Page fields.
 */
package com.mivator.service.model.vo.dynamic;

import com.mivator.service.model.vo.page.Page;

public class DynamicUserCloseParam extends Page{
	String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
