/*
 * Holds a warranty listing query: paging inherited from Page, a sort order, category, con and att
 * filters, and an optional province.
 */
package com.mivator.service.model.vo.warranty;

import com.mivator.service.model.vo.page.Page;

public class WarrantyParam extends Page {
	/**
	 * These five values equal the codes in ServicesResult.DEFAULT_ORDERS, so an order code picked
	 * from that list compares equal to one of them.
	 */
	public static final String LATEST = "latest";
	public static final String FOLLOW = "follow";
	public static final String VOB = "vob";
	public static final String PA = "price_asc";
	public static final String PD = "price_desc";

	String order;

	String categoryId;
	String con;
	String att;

	/**
	 * Boxed, so it is null when no province was set, unlike the int fields of WemeetParam.
	 */
	Integer provinceid;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getAtt() {
		return att;
	}

	public void setAtt(String att) {
		this.att = att;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public Integer getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(Integer provinceid) {
		this.provinceid = provinceid;
	}

}
