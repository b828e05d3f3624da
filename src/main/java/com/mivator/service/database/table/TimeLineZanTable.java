/*
 * Persists one like entry on a timeline item as a row copied from ZanData, keyed by a surrogate
 * gid that the database assigns on insert.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.vo.dynamic.ZanData;

import java.util.Date;

@DatabaseTable
public class TimeLineZanTable {
	@DatabaseField(generatedId = true)
	public int gid;
	@DatabaseField()
	public Integer id;
	@DatabaseField()
	public String userid;
	@DatabaseField()
	public String nickname;
	@DatabaseField()
	public Integer lid;
	@DatabaseField()
	public Integer verified;
	@DatabaseField()
	public String logourl;
	@DatabaseField()
	public Date systime;
	/**
	 * Link to the owning TimeLineDataTable row; copyFrom leaves it unset, so the caller assigns it
	 * before storing or the row has no parent.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineDataTable timelinedatatable;

	public TimeLineZanTable() {
	}

	public TimeLineZanTable(ZanData zan) {
		copyFrom(zan);
	}

	public void copyFrom(ZanData zan) {
		id = zan.getId();
		userid = zan.getUserid();
		nickname = zan.getNickname();
		lid = zan.getLid();
		verified = zan.getVerified();
		logourl = zan.getLogoUrl();
		systime = zan.getSystime();
	}
}
