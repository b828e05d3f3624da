/*
 * Serializable bean pairing a serveid and a userid with a viewcount and a systime, each exposed
 * through a plain getter and setter.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserServeCounter implements Serializable {

	private static final long serialVersionUID = 6816415157803563994L;

	private Integer id;

	private Integer serveid;

	private String userid;

	/**
	 * viewcount is a boxed Integer that stays null until set, so setViewcount(getViewcount() + 1)
	 * on a new instance throws NullPointerException when unboxing.
	 */
	private Integer viewcount;

	private Date systime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getServeid() {
		return serveid;
	}

	public void setServeid(Integer serveid) {
		this.serveid = serveid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getViewcount() {
		return viewcount;
	}

	public void setViewcount(Integer viewcount) {
		this.viewcount = viewcount;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

}
