/*
 * Caches an XyServeCounter's view, recommend and collection counts as an ORMLite row.
 * TimeLineWarrantyTable.counter references it and loads it automatically.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.XyServeCounter;

import java.util.Date;

@DatabaseTable
public class TimeLineWarrantyCounterTable {
	
	@DatabaseField(generatedId = true)
	public int gid;

	@DatabaseField
	public Integer id;
	@DatabaseField
	public String userid;
	@DatabaseField
	public Integer serverid;
	@DatabaseField
	public Integer viewcount;
	@DatabaseField
	public Integer recommendcount;
	@DatabaseField
	public Integer collenctioncount;
	@DatabaseField
	public Date systime;
	
	public TimeLineWarrantyCounterTable() {
		super();
	}
	
	public TimeLineWarrantyCounterTable(XyServeCounter counter) {
		copyFrom(counter);
	}
	
	/**
	 * Copies every column except gid. serverid takes getServeid and collenctioncount takes
	 * getCollectioncount, so the spellings differ on each side.
	 */
	public void copyFrom(XyServeCounter counter) {
		id = counter.getId();
		userid = counter.getUserid();
		serverid = counter.getServeid();
		viewcount = counter.getViewcount();
		recommendcount = counter.getRecommendcount();
		collenctioncount = counter.getCollectioncount();
		systime = counter.getSystime();
	}

}
