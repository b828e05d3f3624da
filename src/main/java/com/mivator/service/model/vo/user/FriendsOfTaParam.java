/*
 * Query options for listing a user's friends: gender, order, page, size and the target userid.
 * They are written through setters only; unset ints stay 0 and userid stays null.
 */
package com.mivator.service.model.vo.user;

public class FriendsOfTaParam {

	private int gender;
	private int order;
	private int page;
	private int size;
	private String userid;

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
