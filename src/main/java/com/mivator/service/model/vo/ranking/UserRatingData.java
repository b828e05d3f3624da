/*
 * Carries one ranking payload: three lists of PostRecommendType entries (periods, lids, catalogs),
 * a list of users, and four Integer markers. The accessors store and return the list references as
 * given, so the caller and this object share the same list objects, and every field starts null.
 */
package com.mivator.service.model.vo.ranking;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;

import java.util.List;

public class UserRatingData {

	private List<PostRecommendType> periods;
	private List<PostRecommendType> lids;
	private List<User> users;
	private List<PostRecommendType> catalogs;
	/**
	 * These four Integer fields are boxed, so each stays null until set, and unboxing an unset one
	 * into an int throws NullPointerException.
	 */
	private Integer weekno;
	private Integer weekEnd;
	private Integer dataEnd;
	private Integer firstIndex;

	/**
	 * Returns the stored reference itself, so changes to the returned list show up in this object.
	 */
	public List<PostRecommendType> getPeriods() {
		return periods;
	}

	public void setPeriods(List<PostRecommendType> periods) {
		this.periods = periods;
	}

	public List<PostRecommendType> getLids() {
		return lids;
	}

	public void setLids(List<PostRecommendType> lids) {
		this.lids = lids;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	public List<PostRecommendType> getCatalogs() {
		return catalogs;
	}

	public void setCatalogs(List<PostRecommendType> catalogs) {
		this.catalogs = catalogs;
	}

	public Integer getWeekno() {
		return weekno;
	}

	public void setWeekno(Integer weekno) {
		this.weekno = weekno;
	}

	public Integer getWeekEnd() {
		return weekEnd;
	}

	public void setWeekEnd(Integer weekEnd) {
		this.weekEnd = weekEnd;
	}

	public Integer getDataEnd() {
		return dataEnd;
	}

	public void setDataEnd(Integer dataEnd) {
		this.dataEnd = dataEnd;
	}

	public Integer getFirstIndex() {
		return firstIndex;
	}

	public void setFirstIndex(Integer firstIndex) {
		this.firstIndex = firstIndex;
	}

}
