/*
 * Caches a job offer as an ORMLite row, copied field by field from a UserJob and referenced from
 * TimeLineDataTable.offer. The generated gid is the key that the entry's foreign column stores,
 * while id keeps the UserJob's own value. id has no unique constraint, so nothing here stops two
 * rows from holding the same offer.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.UserJob;

import java.util.Date;

@DatabaseTable
public class TimeLineOfferTable {
	@DatabaseField(generatedId = true)
	public int gid;
	@DatabaseField
	public Integer id;
	@DatabaseField
	public String userid;
	@DatabaseField
	public String title;
	@DatabaseField
	public String content;
	@DatabaseField
	public Integer tradeidfirst;
	@DatabaseField
	public Integer tradeidsecond;
	@DatabaseField
	public Integer provinceid;
	@DatabaseField
	public Integer cityid;
	@DatabaseField
	public String tradeidfirstname;
	@DatabaseField
	public String tradeidsecondname;
	@DatabaseField
	public String province;
	@DatabaseField
	public String city;
	@DatabaseField
	public Integer jobtype;
	@DatabaseField
	public Integer isindex;
	@DatabaseField
	public Integer viewcount;
	@DatabaseField
	public Integer alreadzan;
	@DatabaseField
	public Date updatetime;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public String url;
	@DatabaseField
	public Integer forwardcount;
	
	public TimeLineOfferTable() {
	}
	
	public TimeLineOfferTable(UserJob offer) {
		copyFrom(offer);
	}
	
	/**
	 * Overwrites every column except gid from offer. Column and getter names differ in places,
	 * such as tradeidfirstname from getTradeFirstName and alreadzan from getAlreadyZan, so a new
	 * column needs its own matching line here.
	 */
	public void copyFrom(UserJob offer) {
		id = offer.getId();
		userid = offer.getUserid();
		title = offer.getTitle();
		content = offer.getContent();
		tradeidfirst = offer.getTradeidFirst();
		tradeidsecond = offer.getTradeidSecond();
		provinceid = offer.getProvinceid();
		cityid = offer.getCityid();
		tradeidfirstname = offer.getTradeFirstName();
		tradeidsecondname = offer.getTradeSecondName();
		province = offer.getProvince();
		city = offer.getCity();
		jobtype = offer.getJobtype();
		isindex = offer.getIsindex();
		viewcount = offer.getViewCount();
		alreadzan = offer.getAlreadyZan();
		updatetime = offer.getUpdatetime();
		systime = offer.getSystime();
		url = offer.getUrl();
		forwardcount = offer.getForwardCount();
	}
}
