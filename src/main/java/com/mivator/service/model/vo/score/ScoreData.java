/*
 * Plain holder for a user (vu), a list of users, PostRecommendType filters and an Integer new
 * count. Its accessors store and return references as given, and MyScoreModel copies all four
 * fields from it.
 */
package com.mivator.service.model.vo.score;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;

import java.util.List;

public class ScoreData {
	/**
	 * 用户
	 */
	User vu;

	/**
	 * 用户数据
	 */
	List<User> users;

	/**
	 * 筛选
	 */
	List<PostRecommendType> filters;

	/**
	 * 新的评分和点评数
	 */
	Integer newCount;

	/**
	 * newCount is boxed, so it stays null until set, and callers unboxing it must check for null
	 * first.
	 */
	public Integer getNewCount() {
		return newCount;
	}

	public void setNewCount(Integer newCount) {
		this.newCount = newCount;
	}

	public User getVu() {
		return vu;
	}

	public void setVu(User vu) {
		this.vu = vu;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	public List<PostRecommendType> getFilters() {
		return filters;
	}

	public void setFilters(List<PostRecommendType> filters) {
		this.filters = filters;
	}
}
