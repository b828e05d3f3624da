/*
 * Records a pair of user ids, userid and closeUserid, together with a row id and a timestamp, as a
 * serializable bean.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class DynamicUserClose implements Serializable{
	private static final long serialVersionUID = -3033941905449728531L;

	private Integer id;
	
	private String userid;
	
	private String closeUserid;
	
	private Date systime;
	
	public DynamicUserClose(){}
	
	/**
	 * Fills only the two user ids, so id and systime stay null until they are set. Neither id is
	 * checked for null, or for being equal to the other.
	 */
	public DynamicUserClose(String userid, String closeUserid){
		this.userid = userid;
		this.closeUserid = closeUserid;
	}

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

	public String getCloseUserid() {
		return closeUserid;
	}

	public void setCloseUserid(String closeUserid) {
		this.closeUserid = closeUserid;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}
}
