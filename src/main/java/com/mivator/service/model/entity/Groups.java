/*
 * Carries one group's data together with viewer-specific fields such as memberStatus, settingTop,
 * settingPush and joined, so one object can describe a group as one user sees it. Members travel
 * either as full User objects or as a list of user ids. Most accessors only store and return a
 * value. setUserid, however, also rebuilds the userids list, so the order of calls to setUserid
 * and setUserids decides which list remains.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 群 GROUPS
 */
public class Groups implements Serializable {

	private static final long serialVersionUID = 1709880597899857842L;

	// 群状态
	public static int ACTIVE = 0;
	
	public static int DISMISS = 1;

	public static int TYPE_GROUP = 0;
	
	public static int TYPE_CHATROOM = 1;
	
	private Long id;

	private String ownerid;

	private String userid;

	// 群名
	private String groupName;

	// 默认群名
	private Integer defaultName;
	
	// 群描述
	private String groupDesc;

	// 验证设置(1:允许群成员邀请其他人入群,2:需要验证,后续可用0清零)
	private Integer access;

	// 群验证设置(1:群聊信息免打扰设置,2:我要对群聊信息置顶)
	private Integer settingTop;

	// 接受群聊推送设置(1:接受并提示群聊消息,2:暂时屏蔽本群群聊消息,3:接收但不提示群聊消息)
	private Integer settingPush;

	// 群成员状态(0:已主动离开,1:正常,2:被踢出群)
	private Integer memberStatus;

	// 群状态(0:正常,1:已解散)
	private Integer groupStatus;

	// 群头像
	private String logourl;

	private Date systime;

	private Date dismissTime;

	/**
	 * Full member objects, kept apart from userids; the two lists are set independently and
	 * nothing here keeps them in step.
	 */
	private List<User> members;

	/**
	 * Ids of the users involved. setUserid replaces this list wholesale, so it may also be a
	 * one-element list built from userid.
	 */
	private List<String> userids;

	private String defaultGroupName;
	
	private String oldClientUsers;
	
	// 是否在社区列表显示
	private Integer showInList;
	
	// 是否已加入
	private Integer joined;

	// 群类型
	private Integer groupType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOwnerid() {
		return ownerid;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(Integer defaultName) {
		this.defaultName = defaultName;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public Integer getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(Integer groupStatus) {
		this.groupStatus = groupStatus;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Date getDismissTime() {
		return dismissTime;
	}

	public void setDismissTime(Date dismissTime) {
		this.dismissTime = dismissTime;
	}

	public List<User> getMembers() {
		return members;
	}

	public void setMembers(List<User> members) {
		this.members = members;
	}

	public List<String> getUserids() {
		return userids;
	}

	public void setUserids(List<String> userids) {
		this.userids = userids;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Besides storing the id, this discards any earlier userids list and creates a new one holding
	 * just this id. For example, setUserids([a, b]) followed by setUserid(c) leaves [c]. A null
	 * argument yields a list containing one null.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
		this.userids = new ArrayList<String>();
		this.userids.add(userid);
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

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getDefaultGroupName() {
		return defaultGroupName;
	}

	public void setDefaultGroupName(String defaultGroupName) {
		this.defaultGroupName = defaultGroupName;
	}

	public String getOldClientUsers() {
		return oldClientUsers;
	}

	public void setOldClientUsers(String oldClientUsers) {
		this.oldClientUsers = oldClientUsers;
	}
	
	public Integer getShowInList() {
		return showInList;
	}

	public void setShowInList(Integer showInList) {
		this.showInList = showInList;
	}

	public Integer getJoined() {
		return joined;
	}

	public void setJoined(Integer joined) {
		this.joined = joined;
	}

	public Integer getGroupType() {
		return groupType;
	}

	public void setGroupType(Integer groupType) {
		this.groupType = groupType;
	}

}
