/*
 * Serializable bean linking one tagname to a serveid, with its own id and systime, each held as
 * stored by plain accessors.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserServeTag implements Serializable {

	private static final long serialVersionUID = 2504753817509592995L;

	private Integer id;

	private Integer serveid;

	/**
	 * tagname is stored as given; nothing here trims it or rejects duplicates for the same
	 * serveid.
	 */
	private String tagname;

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

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

}
