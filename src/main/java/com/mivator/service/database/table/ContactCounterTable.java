/*
 * Holds one snapshot of a user's counters, copied from a UserCounter entity. The row key is the
 * entity's own id rather than a generated one, so a later snapshot with the same id addresses the
 * existing row.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.UserCounter;

import java.util.Date;

@DatabaseTable
public class ContactCounterTable {

	@DatabaseField(id = true)
	public Integer id;
	@DatabaseField
	public String userid;
	@DatabaseField
	public Integer followcount;
	@DatabaseField
	public Integer fanscount;
	@DatabaseField
	public Integer recommendcount;
	@DatabaseField
	public Integer bifollowcount;
	@DatabaseField
	public Integer affectcount;
	@DatabaseField
	public Integer supportCount;
    @DatabaseField
	public Integer myrecommendtalendcount;
	@DatabaseField
	public Date systitme;
	
	public ContactCounterTable(){}
	
	public ContactCounterTable(UserCounter usercounter){
		copyFrom(usercounter);
	}
	
	/**
	 * The argument must not be null, since each getter is called on it directly; getSystime feeds
	 * the systitme column and getMyRecommendTalentCount feeds myrecommendtalendcount.
	 */
	public void copyFrom(UserCounter usercounter){
		id=usercounter.getId();
		userid=usercounter.getUserid();
		followcount=usercounter.getFollowcount();
		fanscount=usercounter.getFanscount();
		recommendcount=usercounter.getRecommendcount();
		bifollowcount=usercounter.getBifollowcount();
		affectcount=usercounter.getAffectcount();
		supportCount=usercounter.getSupportCount();
		myrecommendtalendcount=usercounter.getMyRecommendTalentCount();
		systitme=usercounter.getSystime();
	}
	
}
