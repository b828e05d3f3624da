/*
 * Stores one group member, copied from a User, under a database-generated key; the groupTable link
 * is what lets GroupTable.members find the row.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.User;

@DatabaseTable
public class GroupMemberTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String userid;

	@DatabaseField
	public String logourl;

	@DatabaseField
	public String nickname;

	@DatabaseField
	public Integer lid;
	
	@DatabaseField
	public Integer verified;//认证等级
	
	@DatabaseField
	public Integer payUser;//付费用户

    @DatabaseField
    public Integer isAdmin;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public GroupTable groupTable;

	public GroupMemberTable(){}

	public GroupMemberTable(User user) {
		copyFrom(user);
	}

	/**
	 * groupTable is not touched here, so a member stays outside every group's members collection
	 * until the caller sets it before saving.
	 */
	public void copyFrom(User user) {
		userid = user.getUserid();
		logourl = user.getLogourl();
		nickname = user.getNickname();
		lid = user.getLid();
		verified = user.getVerified();
		payUser = user.getPayUser();
        isAdmin = user.getIsAdmin();
	}

}
