/*
 * Gathers, for one user, a set of per-category Integer totals plus a list of new messages and a
 * few flags, as a serializable bean with no logic beyond getters and setters. Unlike the private
 * fields, newMsgs, inputStatus, inputStatusUserid, fetchAll and hasNewVersion have package access.
 * Other classes in this package can therefore read or write them directly, without the accessors.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MessageAll  implements Serializable {


	private static final long serialVersionUID = -4353083749743231297L;
	// Fields    
	private Integer id;
	private String userid;
	private Integer yunxincount;
	private Integer fanscount;
	private Integer recommendcount;
	private Integer noticecount;
	private Integer commentcount;
	private Integer zancount;
	private Integer forwardcount;
	private Integer cooperatecount;
	private Date systime;
	/**
	 * Declared with a wildcard, so the setter accepts a list of any element type and readers get
	 * elements only as Object. The list is kept by reference, not copied, so later changes to it
	 * show through here.
	 */
	List<?> newMsgs;
	/**
	 * Primitive int, so it defaults to 0 and getInputStatus never returns null, unlike the Integer
	 * totals above.
	 */
	int inputStatus;
	String inputStatusUserid;
	/**
	 * Integer, not int like inputStatus, so it is null until set. Unboxing it in a condition then
	 * throws NullPointerException.
	 */
	Integer fetchAll;
	private Long lastMessage;
	/**
	 * Also a primitive int that defaults to 0. setHasNewVersion takes an int, so null cannot be
	 * passed in.
	 */
	int hasNewVersion;



	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getYunxincount() {
		return this.yunxincount;
	}

	public void setYunxincount(Integer yunxincount) {
		this.yunxincount = yunxincount;
	}

	public Integer getFanscount() {
		return this.fanscount;
	}

	public void setFanscount(Integer fanscount) {
		this.fanscount = fanscount;
	}

	public Integer getRecommendcount() {
		return this.recommendcount;
	}

	public void setRecommendcount(Integer recommendcount) {
		this.recommendcount = recommendcount;
	}

	public Integer getNoticecount() {
		return this.noticecount;
	}

	public void setNoticecount(Integer noticecount) {
		this.noticecount = noticecount;
	}

	public Date getSystime() {
		return this.systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getCommentcount() {
		return this.commentcount;
	}

	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}

	public Integer getZancount() {
		return this.zancount;
	}

	public void setZancount(Integer zancount) {
		this.zancount = zancount;
	}
	public Integer getForwardcount() {
		return forwardcount;
	}

	public void setForwardcount(Integer forwardcount) {
		this.forwardcount = forwardcount;
	}

	public Integer getCooperatecount() {
		return cooperatecount;
	}

	public void setCooperatecount(Integer cooperatecount) {
		this.cooperatecount = cooperatecount;
	}

	public List<?> getNewMsgs() {
		return newMsgs;
	}

	public void setNewMsgs(List<?> newMsgs) {
		this.newMsgs = newMsgs;
	}

	public String getInputStatusUserid() {
		return inputStatusUserid;
	}

	public void setInputStatusUserid(String inputStatusUserid) {
		this.inputStatusUserid = inputStatusUserid;
	}

	public int getInputStatus() {
		return inputStatus;
	}

	public void setInputStatus(int inputStatus) {
		this.inputStatus = inputStatus;
	}

	public Integer getFetchAll() {
		return fetchAll;
	}

	public void setFetchAll(Integer fetchAll) {
		this.fetchAll = fetchAll;
	}
	public Long getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(Long lastMessage) {
		this.lastMessage = lastMessage;
	}

	public int getHasNewVersion() {
		return hasNewVersion;
	}

	public void setHasNewVersion(int hasNewVersion) {
		this.hasNewVersion = hasNewVersion;
	}

}
