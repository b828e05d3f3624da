/*
 * Caches a UserServe as an ORMLite row referenced from TimeLineDataTable.service. Unlike its
 * sibling tables it has no copyFrom method. The UserServe constructor is the only place that
 * copies values in, so refreshing a row means building a new object or setting the fields
 * directly. Its tags are StringTable rows that ORMLite collects into tags.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.UserServe;

import java.util.Collection;
import java.util.Date;

/**
 * 缓存用户服务信息
 * 
 */
@DatabaseTable
public class TimeLineServiceTable {

	@DatabaseField(generatedId = true)
	public int gid;

	@DatabaseField
	public Integer id;
	@DatabaseField
	public String userid;
	@DatabaseField
	public Integer fromtype;
	@DatabaseField
	public String title;
	/**
	 * Both price bounds are stored as the strings that getPriceMin and getPriceMax return, so no
	 * numeric parsing or range check happens here.
	 */
	@DatabaseField
	public String pricemin;
	@DatabaseField
	public String pricemax;
	@DatabaseField
	public Integer pricetype;
	@DatabaseField
	public Integer ismianyi;
	@DatabaseField
	public String description;
	@DatabaseField
	public String coverpath;
	@DatabaseField
	public Integer tradeid0;
	@DatabaseField
	public String trade0name;
	@DatabaseField
	public Integer tradeid1;
	@DatabaseField
	public String trade1name;
	@DatabaseField
	public String province;
	@DatabaseField
	public String city;
	@DatabaseField
	public Integer isindex;
	@DatabaseField
	public Integer viewcount;
	@DatabaseField
	public Date updatetime;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public Integer forwardcount;
	
	@ForeignCollectionField
	public Collection<StringTable> tags;

	public TimeLineServiceTable() {
	}
	
	/**
	 * Copies every column except gid from server. The tags collection is not filled, so any tag
	 * rows are saved separately and point at this row once it has a gid.
	 */
	public TimeLineServiceTable(UserServe server) {
		id = server.getId();
		userid = server.getUserid();
		fromtype = server.getFromtype();
		title = server.getTitle();
		pricemin = server.getPriceMin();
		pricemax = server.getPriceMax();
		pricetype = server.getPriceType();
		ismianyi = server.getIsmianyi();
		description = server.getDescription();
		coverpath = server.getCoverpath();
		tradeid0 = server.getTradeid0();
		tradeid1 = server.getTradeid1();
		trade0name = server.getTrade0Name();
		trade1name = server.getTrade1Name();
		province = server.getProvince();
		city = server.getCity();
		isindex = server.getIsindex();
		viewcount = server.getViewCount();
		updatetime = server.getUpdatetime();
		systime = server.getSystime();
		forwardcount = server.getForwardCount();
	}
}
