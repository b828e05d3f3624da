/*
 * Holds one status record for a single post as a serializable bean: the post and owner ids,
 * several status flags, three timestamps and a reason text. Each field has a plain getter and
 * setter with no checks. Because the flags are boxed, a flag that was never set stays null, which
 * is distinct from any numeric value.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class CmsPostStatus implements Serializable {
	/**
	 * Fixed serialization id. Altering it breaks deserialization of CmsPostStatus objects that
	 * were written with the old value.
	 */
	private static final long serialVersionUID = -349012642060996707L;

	private Integer id;
	/**
	 * The post is keyed by an Integer, while the user below is keyed by a String.
	 */
	private Integer postid;
	private String userid;
	private Integer tradeid;
	/**
	 * Each status field is a separate Integer. No shared range, default or mutual exclusion is
	 * enforced, so any combination of values, including all null, can be stored.
	 */
	private Integer statusIndex;
	private Integer statusWorks;
	private Integer statusDynamic;
	private Integer statusStrong;
	/**
	 * publishtime, systime and starTime are independent Dates. Nothing here orders them or fills
	 * one from another.
	 */
	private Date publishtime;
	private Date systime;
	private Date starTime;
	private Integer statusPindao;
	private Integer typeid;
	/**
	 * Free text with no length or null check in this class.
	 */
	private String reason;
	private Integer statusTuiguang;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPostid() {
		return this.postid;
	}

	public void setPostid(Integer postid) {
		this.postid = postid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getTradeid() {
		return this.tradeid;
	}

	public void setTradeid(Integer tradeid) {
		this.tradeid = tradeid;
	}

	public Integer getStatusIndex() {
		return this.statusIndex;
	}

	public void setStatusIndex(Integer statusIndex) {
		this.statusIndex = statusIndex;
	}

	public Integer getStatusWorks() {
		return this.statusWorks;
	}

	public void setStatusWorks(Integer statusWorks) {
		this.statusWorks = statusWorks;
	}

	public Integer getStatusDynamic() {
		return this.statusDynamic;
	}

	public void setStatusDynamic(Integer statusDynamic) {
		this.statusDynamic = statusDynamic;
	}

	public Integer getStatusStrong() {
		return this.statusStrong;
	}

	public void setStatusStrong(Integer statusStrong) {
		this.statusStrong = statusStrong;
	}

	public Date getPublishtime() {
		return this.publishtime;
	}

	/**
	 * Stores the caller's Date reference without copying it, so later mutation of that Date is
	 * visible through getPublishtime.
	 */
	public void setPublishtime(Date publishtime) {
		this.publishtime = publishtime;
	}

	public Date getSystime() {
		return this.systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Date getStarTime() {
		return this.starTime;
	}

	public void setStarTime(Date starTime) {
		this.starTime = starTime;
	}

	public Integer getStatusPindao() {
		return statusPindao;
	}

	public void setStatusPindao(Integer statusPindao) {
		this.statusPindao = statusPindao;
	}

	public Integer getTypeid() {
		return typeid;
	}

	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Integer getStatusTuiguang() {
		return statusTuiguang;
	}

	public void setStatusTuiguang(Integer statusTuiguang) {
		this.statusTuiguang = statusTuiguang;
	}

}
