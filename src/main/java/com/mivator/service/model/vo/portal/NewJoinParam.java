/*
 * Query values for a new-member list; gender and tradeid are boxed, so passing null leaves them
 * unset.
 */
package com.mivator.service.model.vo.portal;

public class NewJoinParam {

	private Integer gender;
	private int page;
	private Integer tradeid;

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTradeid(Integer tradeid) {
		this.tradeid = tradeid;
	}
}
