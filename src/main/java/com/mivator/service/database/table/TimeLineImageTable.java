/*
 * Stores one picture as an ORMLite row, filled from an XingyuPic by copyFrom. It is linked to its
 * TimeLineSayingTable through timelinesyaingtable, and that link is what places it in the saying's
 * images collection.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.XingyuPic;

import java.util.Date;

@DatabaseTable
public class TimeLineImageTable {
	@DatabaseField(generatedId = true)
	public int gid;
	@DatabaseField
	public int id;
	@DatabaseField
	public String picid;
	@DatabaseField
	public int xingyunid;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public Integer picWidth;
	@DatabaseField
	public Integer picHeight;
	@DatabaseField
	public Integer pic640Width;
	@DatabaseField
	public Integer pic640Height;
	
	@DatabaseField(foreign = true,foreignAutoRefresh=true)
	public TimeLineSayingTable timelinesyaingtable;
	
	public TimeLineImageTable() {
	}
	
	public TimeLineImageTable(XingyuPic pic) {
		copyFrom(pic);
	}
	
	/**
	 * Copies the picture fields only and leaves gid and the saying link unchanged. The link has to
	 * be assigned separately for the picture to show up in the saying's images.
	 */
	public void copyFrom(XingyuPic pic) {
		id = pic.getId();
		picid = pic.getPicid();
		xingyunid = pic.getXingyuid();
		systime = pic.getSystime();
		picWidth = pic.getPicWidth();
		picHeight = pic.getPicHeight();
		pic640Width = pic.getPic640Width();
		pic640Height = pic.getPic640Height();
	}
	
}
