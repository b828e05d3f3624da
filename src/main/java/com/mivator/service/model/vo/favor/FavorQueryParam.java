/*
 * Query values for a favor list: page, size, FavorType and user id.
 */
package com.mivator.service.model.vo.favor;

public class FavorQueryParam {

	/**
	 * Unset page and size stay at 0.
	 */
	private int page;
	private int size;
	private FavorType type;
	private String userid;

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setType(FavorType type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
