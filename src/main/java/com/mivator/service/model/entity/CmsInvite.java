/*
 * Holds one invite record as a serializable bean. Its private fields are read and written only
 * through plain getters and setters, with no validation, defaults or derived values, so every
 * field stays null until a caller sets it.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class CmsInvite implements Serializable {
	/**
	 * Fixed serialization id. Changing it makes CmsInvite instances serialized under the old value
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -6394377826349430963L;
	/**
	 * Boxed Integer, so a record that has not been saved yet can leave it null rather than the 0 a
	 * primitive int would default to.
	 */
	private Integer id;
	/**
	 * 邀请用户id
	 */
	private String userid;
	/**
	 * 邀请码
	 */
	private String invitecode;
	/**
	 * 邀请名称
	 */
	private String invitename;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 激活状态 0：未激活；1：已激活
	 */
	private Integer isactivate;
	/**
	 * 发送短信状态 0：未发送；1：已发送
	 */
	private Integer issend;
	/**
	 * 激活时间
	 */
	private Date activatetime;
	/**
	 * 推荐人code
	 */
	private String reference;
	/**
	 * 系统更新时间
	 */
	private Date systime;
	/**
	 * 新浪id
	 */
	private String sinauserid;
	/**
	 * 是否显示0：不显示,1：显示,2：编辑资料显示
	 */
	private Integer showtype;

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

	public String getInvitecode() {
		return this.invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getInvitename() {
		return this.invitename;
	}

	public void setInvitename(String invitename) {
		this.invitename = invitename;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getIsactivate() {
		return this.isactivate;
	}

	/**
	 * Stores the value as given. It is not limited to 0 or 1 here, and it does not touch
	 * activatetime, which has to be set separately.
	 */
	public void setIsactivate(Integer isactivate) {
		this.isactivate = isactivate;
	}

	public Integer getIssend() {
		return this.issend;
	}

	/**
	 * Accepts any Integer, including null. Nothing here keeps the value within its documented
	 * values.
	 */
	public void setIssend(Integer issend) {
		this.issend = issend;
	}

	public Date getActivatetime() {
		return this.activatetime;
	}

	/**
	 * Keeps the caller's Date object itself rather than a copy, so a later change to that Date
	 * made through another reference shows up here as well.
	 */
	public void setActivatetime(Date activatetime) {
		this.activatetime = activatetime;
	}

	public String getReference() {
		return this.reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public Date getSystime() {
		return this.systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public String getSinauserid() {
		return sinauserid;
	}

	public void setSinauserid(String sinauserid) {
		this.sinauserid = sinauserid;
	}

	public Integer getShowtype() {
		return showtype;
	}

	/**
	 * Accepts any Integer, including null. The documented display values are not enforced here.
	 */
	public void setShowtype(Integer showtype) {
		this.showtype = showtype;
	}
}
