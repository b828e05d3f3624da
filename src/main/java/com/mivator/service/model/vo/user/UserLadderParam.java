/*
 * Ladder query options: lid, catlogid, period, weekno and page are boxed Integers that stay null
 * when unset, while cityid is a primitive int that defaults to 0.
 */
package com.mivator.service.model.vo.user;

public class UserLadderParam {

	private Integer lid;
	private Integer catlogid;
	private Integer period;
	private Integer weekno;
	private Integer page;
	private int cityid;

	public void setLid(Integer lid) {
		this.lid = lid;
	}

	public void setCatlogid(Integer catlogid) {
		this.catlogid = catlogid;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public void setWeekno(Integer weekno) {
		this.weekno = weekno;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
}
