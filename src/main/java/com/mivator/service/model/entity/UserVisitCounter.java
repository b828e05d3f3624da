/*
 * Serializable bean holding, for one userid, seven separate Integer counters plus an id and a
 * systime. Each field is read and written by plain accessors, and the class does no arithmetic of
 * its own.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserVisitCounter implements Serializable {

	private static final long serialVersionUID = 8913366636475163673L;

	private Integer id;

	private String userid;

	/**
	 * Every counter starts null rather than 0, so code that bumps one must set a starting value
	 * first. For example, setHomecount(getHomecount() + 1) on a new instance throws
	 * NullPointerException, while setting 0 and then adding 1 gives 1.
	 */
	private Integer homecount;

	private Integer profilecount;

	private Integer postcount;

	private Integer recommendcount;

	private Date systime;

	/**
	 * The counters are independent fields; updating one, such as xingyucount, leaves the others
	 * and systime untouched.
	 */
	private Integer xingyucount;

	private Integer userservecount;

	private Integer userjobcount;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getHomecount() {
		return homecount;
	}

	public void setHomecount(Integer homecount) {
		this.homecount = homecount;
	}

	public Integer getProfilecount() {
		return profilecount;
	}

	public void setProfilecount(Integer profilecount) {
		this.profilecount = profilecount;
	}

	public Integer getPostcount() {
		return postcount;
	}

	public void setPostcount(Integer postcount) {
		this.postcount = postcount;
	}

	public Integer getRecommendcount() {
		return recommendcount;
	}

	public void setRecommendcount(Integer recommendcount) {
		this.recommendcount = recommendcount;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getXingyucount() {
		return xingyucount;
	}

	public void setXingyucount(Integer xingyucount) {
		this.xingyucount = xingyucount;
	}

	public Integer getUserservecount() {
		return userservecount;
	}

	public void setUserservecount(Integer userservecount) {
		this.userservecount = userservecount;
	}

	public Integer getUserjobcount() {
		return userjobcount;
	}

	public void setUserjobcount(Integer userjobcount) {
		this.userjobcount = userjobcount;
	}

}
