/*
 * Serializable named section of a user's extra profile, with order and visibility integers and a
 * list of UserProfileOtherItem entries; only id and userid have setters.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserProfileOther implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userid;
	private String name;
	private Integer seq;
	private Integer isshow;
	private Date systime;
	private List<UserProfileOtherItem> items;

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

	public String getName() {
		return name;
	}

	public Integer getSeq() {
		return seq;
	}

	public Integer getIsshow() {
		return isshow;
	}

	public Date getSystime() {
		return systime;
	}

	/**
	 * Returns the stored list itself, so changes by the caller affect this object.
	 */
	public List<UserProfileOtherItem> getItems() {
		return items;
	}
}
