/*
 * Tracks one user's mobile session state: login and logout times, the online flag, the last active
 * time, the push token, the session id, the background flag, and the chat account id and
 * registration channel cached for that user. Plain accessors store and return values. Each
 * two-argument constructor fills userid plus one other field and leaves the rest null.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 星云客户端手机上游用户IM帐号表
 */
public class IosUserMobileOnline implements Serializable {

	private static final long serialVersionUID = -2916971880910957485L;

	/**
	 * There is no separate id field, so userid is the only identifier this object carries.
	 */
	private String userid;

	private Date lastLoginTime; // 上次登录时间

	private Date lastLogoutTime; // 上次登出时间

	private String token; // 与环信交互的token

	private Integer online; // 客户端上线状态，0 离线，1 在线

	private Date activeTime; // 最近在线时间

	private String pushToken; // 苹果push token
	
	private String sessionId;
	
	private Integer isBackground; // 后台运行push标识
	
	private String chatuserid; // 缓存星云客户端登录的环信用户id
	
	private Integer showHelp; // 0 出现提示，1 不出现提示
	
	private String ent; // 注册环信的渠道标识
	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Date getLastLogoutTime() {
		return lastLogoutTime;
	}

	public void setLastLogoutTime(Date lastLogoutTime) {
		this.lastLogoutTime = lastLogoutTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getOnline() {
		return online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

	public Date getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(Date activeTime) {
		this.activeTime = activeTime;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Integer getIsBackground() {
		return isBackground;
	}

	public void setIsBackground(Integer isBackground) {
		this.isBackground = isBackground;
	}

	public String getChatuserid() {
		return chatuserid;
	}

	public void setChatuserid(String chatuserid) {
		this.chatuserid = chatuserid;
	}

	public Integer getShowHelp() {
		return showHelp;
	}

	public void setShowHelp(Integer showHelp) {
		this.showHelp = showHelp;
	}

	public String getEnt() {
		return ent;
	}

	public void setEnt(String ent) {
		this.ent = ent;
	}

	public IosUserMobileOnline() {
		
	}
	
	/**
	 * Sets only userid and sessionId; every other field stays null.
	 */
	public IosUserMobileOnline(String userid, String sessionId) {
		this.userid = userid;
		this.sessionId = sessionId;
	}
	
	/**
	 * Sets only userid and isBackground. Both this overload and the (String, String) one accept a
	 * null second argument, so new IosUserMobileOnline(id, null) does not compile; cast the null
	 * to String or Integer to choose one.
	 */
	public IosUserMobileOnline(String userid, Integer bg) {
		this.userid = userid;
		this.isBackground = bg;
	}
	
}
