/*
 * Result of a people search. It bundles three lists of CodeValue options (trades, skills,
 * filters), a list of plain suggestion strings and the matched User list. Each list is stored and
 * returned by reference with no copy, so changes a caller makes to a returned list show up in this
 * object.
 */
package com.mivator.service.model.vo.find;

import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.base.CodeValue;

import java.util.List;

public class PeopleResult {
	private List<CodeValue> trades;
	private List<CodeValue> skills;
	private List<CodeValue> filters;
	/**
	 * Plain strings rather than CodeValue pairs, so these carry no code next to the text.
	 */
	private List<String> suggests;
	private List<User> users;
	public List<CodeValue> getTrades() {
		return trades;
	}
	public void setTrades(List<CodeValue> trades) {
		this.trades = trades;
	}
	public List<CodeValue> getSkills() {
		return skills;
	}
	public void setSkills(List<CodeValue> skills) {
		this.skills = skills;
	}
	public List<CodeValue> getFilters() {
		return filters;
	}
	public void setFilters(List<CodeValue> filters) {
		this.filters = filters;
	}
	public List<String> getSuggests() {
		return suggests;
	}
	public void setSuggests(List<String> suggests) {
		this.suggests = suggests;
	}
	public List<User> getUsers() {
		return users;
	}
	public void setUsers(List<User> users) {
		this.users = users;
	}
	
}
