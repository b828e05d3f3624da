/*
 * Stores a group copied from a Groups entity, keyed by that entity's own id, together with a
 * members collection that ORMLite fills from GroupMemberTable rows whose groupTable points at this
 * group.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.Groups;

import java.util.Date;

@DatabaseTable
public class GroupTable {

	@DatabaseField(id = true)
	public long id;

	@DatabaseField
	public String ownerid;

	@DatabaseField
	public String logourl;

	@DatabaseField
	public String groupName;

	@DatabaseField
	public Integer defaultName;

	@DatabaseField
	public String groupDesc;

	@DatabaseField
	public Integer access;

	@DatabaseField
	public Integer groupStatus;

	@DatabaseField
	public Date systime;

	@DatabaseField
	public Integer settingTop;

	@DatabaseField
	public Integer settingPush;

	@DatabaseField
	public  Integer memberStatus;

	@DatabaseField
	public String defaultGroupName;
	@DatabaseField
	public String oldClientUsers;
	/**
	 * Not a column: ORMLite builds it when a group is read, lazily by default, and adding to it
	 * inserts member rows with this group set as their link.
	 */
	@ForeignCollectionField
	public ForeignCollection<GroupMemberTable> members;

	public GroupTable() {
	}

	public GroupTable(Groups group) {
		copyFrom(group);
	}

	/**
	 * members is left alone, so refreshing a group from new data keeps its stored member rows.
	 */
	public void copyFrom(Groups group) {
		id = group.getId();
		ownerid = group.getOwnerid();
		logourl = group.getLogourl();
		groupName = group.getGroupName();
		defaultName = group.getDefaultName();
		groupDesc = group.getGroupDesc();
		groupStatus = group.getGroupStatus();
		systime = group.getSystime();
		access = group.getAccess();
		settingTop = group.getSettingTop();
		settingPush = group.getSettingPush();
		memberStatus = group.getMemberStatus();
		defaultGroupName = group.getDefaultGroupName();
		oldClientUsers = group.getOldClientUsers();
	}

}
