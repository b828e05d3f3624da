/*
 * Caches an XyServe as an ORMLite row referenced from TimeLineDataTable.warranty, with copyFrom
 * filling the columns. Its counters sit in a separate TimeLineWarrantyCounterTable row reached
 * through counter. Because of foreignAutoRefresh, ORMLite loads that row along with this one. Both
 * rows are keyed by generated gid values.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.XyServe;

import java.util.Date;

@DatabaseTable
public class TimeLineWarrantyTable {
	
	@DatabaseField(generatedId = true)
	public int gid;

	/**
	 * copyFrom never sets this, so the counter row is created and assigned on its own. If it stays
	 * null, the column is null and no counter is loaded.
	 */
	@DatabaseField(foreign = true,foreignAutoRefresh=true)
	public TimeLineWarrantyCounterTable counter;

	@DatabaseField
	public Integer id;
	@DatabaseField
	public String userid;
//	<!--服务标题 -->
	@DatabaseField
	public String title;

//	<!--是否面议 -->
	@DatabaseField
	public Integer isminayi;
//	<!--用户定义的定价 -->
	@DatabaseField
	public Integer pricedef;
//	<!--用户定义的价格模式 -->
	@DatabaseField
	public String pricetypedef;
//	<!--使用星云后给的定价 -->
	@DatabaseField
	public Integer pricexy;
//	<!--使用星云后给的定价模式 -->
	@DatabaseField
	public String pricetypexy;
	
	@DatabaseField
	public Integer showtype;
	@DatabaseField
	public Integer classid;
	@DatabaseField
	public Integer classnum;
	
	@DatabaseField
	public String servercode;
	
	@DatabaseField
	public Integer tradeid;
	@DatabaseField
	public Integer provinceid;
	@DatabaseField
	public Integer cityid;
	
	@DatabaseField
	public String tradename;
	@DatabaseField
	public String province;
	@DatabaseField
	public String city;
	
	@DatabaseField
	public Integer count;
//	<!--是否有服务关联 -->
	@DatabaseField
	public Integer lianluo;
	
	@DatabaseField
	public String coverpic;
	@DatabaseField
	public String wapurl;
	@DatabaseField
	public String weibourl;
	@DatabaseField
	public String url;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public Date updatetime;
	@DatabaseField
	public Integer forwardcount;
	
	@DatabaseField
	public Integer star;
	@DatabaseField
	public Integer alreadyzan;
	
	public TimeLineWarrantyTable() {
		super();
	}
	
	public TimeLineWarrantyTable(XyServe warranty) {
		copyFrom(warranty);
	}
	
	/**
	 * Copies the service fields but not gid or counter. Several names differ between the two
	 * sides, such as isminayi from getIsmianyi and servercode from getServecode, so each column is
	 * matched to its getter by hand here.
	 */
	public void copyFrom(XyServe warranty) {
		id = warranty.getId();
		userid = warranty.getUserid();
		title = warranty.getTitle();
		
		isminayi = warranty.getIsmianyi();
		
		pricedef = warranty.getPriceDef();
		pricetypedef = warranty.getPriceTypeDef();
		
		pricexy = warranty.getPriceXy();
		pricetypexy = warranty.getPriceTypeXy();
		
		showtype = warranty.getShowtype();
		classid = warranty.getClassid();
		
		classnum = warranty.getClassnum();
		servercode = warranty.getServecode();
		
		tradeid = warranty.getTradeid();
		provinceid = warranty.getProvinceid();
		
		
		cityid = warranty.getCityid();
		tradename = warranty.getTradeName();
		
		province = warranty.getProvince();
		city = warranty.getCity();
		
		count = warranty.getCount();
		lianluo = warranty.getLianluo();
		
		coverpic = warranty.getCoverpic();
		// star is copied from getStar and alreadyzan from getAlreadyZan. Both come from the
		// XyServe itself rather than from the counter row.
		star = warranty.getStar();
		
		alreadyzan = warranty.getAlreadyZan();
		updatetime = warranty.getUpdatetime();
		
		systime = warranty.getSystime();
		wapurl = warranty.getWapUrl();
		
		url = warranty.getUrl();
		weibourl = warranty.getWeiboUrl();
		
		forwardcount = warranty.getForwardCount();
	}

}
