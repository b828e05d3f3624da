/*
 * Holds one user's membership in one group, linked by groupid and userid, as a plain serializable
 * bean whose getters return exactly what the setters stored. The static int constants supply the
 * values for memberStatus and the permission bits. The object performs no checks, so any Integer,
 * including null, can be stored in status or access. Every field stays null until it is set.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 群成员关系 GROUPMEMBER
 */
public class GroupMember implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class changes; altering it makes
	 * previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 3957500395399110138L;

	// 帐号状态
	public static int ACTIVE = 1; // 正常
	
	public static int QUIT = 0; // 已主动离开
	
	public static int KICKED = 2; // 被踢出群
	
	
	// 权限设置
	public static int ACCESS_SEND = 1; // 发言
	
	public static int ACCESS_ADD_MEMBER = 2; // 拉人
	
	public static int ACCESS_KICK_MEMBER = 4; // 踢人
	
	public static int ACCESS_UPDATE = 8; // 改群信息
	
	public static int ACCESS_DISSMIS = 16; // 解散群
	
	public static int ACCESS_GRANT = 32; // 赋权
	
	public static int ACCESS_ASSESS = 64; // 评估
	
	private Long id;

	private Long groupid;

	private String userid;

	private String anonymousName;
	
	private Integer access;

	// 群验证设置(1:群聊信息免打扰设置,2:我要对群聊信息置顶)
	private Integer settingTop;

	// 接受群聊推送设置(1:接受并提示群聊消息,2:暂时屏蔽本群群聊消息,3:接收但不提示群聊消息)
	private Integer settingPush;

	// 帐号状态(0:已主动离开,1:正常,2:被踢出群)
	private Integer memberStatus;

	// 建群时间
	private Date systime;

	// 离开时间
	private Date quitTime;
	
	// 成员人数
	private Integer size;
	
	// 是否在社区列表显示
	private Integer showInList;
	
	// 是否匿名显示
	private Integer anonymous;
	
	// 最后活跃时间
	private Date lastActive;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getAccess() {
		return access;
	}

	public void setAccess(Integer access) {
		this.access = access;
	}

	public Integer getSettingTop() {
		return settingTop;
	}

	public void setSettingTop(Integer settingTop) {
		this.settingTop = settingTop;
	}

	public Integer getSettingPush() {
		return settingPush;
	}

	public void setSettingPush(Integer settingPush) {
		this.settingPush = settingPush;
	}

	public Integer getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(Integer memberStatus) {
		this.memberStatus = memberStatus;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Date getQuitTime() {
		return quitTime;
	}

	public void setQuitTime(Date quitTime) {
		this.quitTime = quitTime;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
	
	public Integer getShowInList() {
		return showInList;
	}

	public void setShowInList(Integer showInList) {
		this.showInList = showInList;
	}

	public Integer getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(Integer anonymous) {
		this.anonymous = anonymous;
	}

	public String getAnonymousName() {
		return anonymousName;
	}

	public void setAnonymousName(String anonymousName) {
		this.anonymousName = anonymousName;
	}

	public Date getLastActive() {
		return lastActive;
	}

	public void setLastActive(Date lastActive) {
		this.lastActive = lastActive;
	}

}
