/*
 * Serializable bean tying a userid to a tradeid, a vocationid and a skillid, with its own id and
 * systime, all exposed by plain getters and setters.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserVocation implements Serializable {

	private static final long serialVersionUID = 7168560148329540286L;

	private Integer id;

	private String userid;

	/**
	 * The three ids are stored independently, and any of them may be null; nothing here checks
	 * that a skillid belongs to the given vocationid or tradeid.
	 */
	private Integer tradeid;

	private Integer vocationid;

	private Integer skillid;

	private Date systime;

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

	public Integer getTradeid() {
		return tradeid;
	}

	public void setTradeid(Integer tradeid) {
		this.tradeid = tradeid;
	}

	public Integer getVocationid() {
		return vocationid;
	}

	public void setVocationid(Integer vocationid) {
		this.vocationid = vocationid;
	}

	public Integer getSkillid() {
		return skillid;
	}

	public void setSkillid(Integer skillid) {
		this.skillid = skillid;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

}
