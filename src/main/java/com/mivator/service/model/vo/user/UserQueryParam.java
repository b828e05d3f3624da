/*
 * Query for users related to one userid, paged through IdxPage. type selects a UserQueryType,
 * while returnCount, order and systime are optional boxed values.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.vo.page.IdxPage;

import java.util.Date;

public class UserQueryParam extends IdxPage {
	
	String userid;
	
	/**
	 * Null until set, since no default query type is chosen here.
	 */
	UserQueryType type;
	
	//最大返回的条数, 0 无限
	Integer returnCount;
	
	//-1升序； 1降序 (默认)
	Integer order;
	
	/**
	 * returnCount, order and this systime all start null. The defaults named in the comments above
	 * must be applied by whoever reads them.
	 */
	Date systime;

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public UserQueryType getType() {
		return type;
	}

	public void setType(UserQueryType type) {
		this.type = type;
	}

	public Integer getReturnCount() {
		return returnCount;
	}

	public void setReturnCount(Integer returnCount) {
		this.returnCount = returnCount;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}
		
}
