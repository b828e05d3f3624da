/*
 * Query parameters for a people search. It extends Page, so it carries whatever paging state Page
 * defines alongside a user id, trade, skill, area and gender filters, a filter string and a con
 * string. Every field starts null, and a caller can leave any of them unset.
 */
package com.mivator.service.model.vo.find;

import com.mivator.service.model.vo.page.Page;

public class PeopleParam extends Page{
	private String userid;
	/**
	 * Boxed Integer, so an id that was never set reads as null rather than 0.
	 */
	private Integer tradeid;
	private Integer skillid;
	private String filter;
	private String con;
	private Integer areaid;
	/**
	 * Also a boxed Integer, so a missing gender is null and stays distinct from any numeric code.
	 */
	private Integer gender;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public Integer getTradeid() {
		return tradeid;
	}
	public void setTradeid(Integer tradeid) {
		this.tradeid = tradeid;
	}
	public Integer getSkillid() {
		return skillid;
	}
	public void setSkillid(Integer skillid) {
		this.skillid = skillid;
	}
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public String getCon() {
		return con;
	}
	public void setCon(String con) {
		this.con = con;
	}
	public Integer getAreaid() {
		return areaid;
	}
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}
	public Integer getGender() {
		return gender;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
}
