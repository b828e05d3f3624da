/*
 * Paging request that adds a nullable Integer type, stored without any range check.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.vo.page.Page;

public class UserCooperateParam extends Page {
	
	Integer type;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
		
}
