/*
 * Carries a user id and a page number, each set through its own setter; it declares no getters.
 */
package com.mivator.service.model.vo.msg;

public class SysMsgQueryParam {

	private String userid;
	private int page;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
