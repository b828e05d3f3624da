/*
 * Response holder for a star-host user list plus the sort orders a client can pick. Each new
 * instance takes those orders from a shared two-entry default keyed by the LATEST and VIEWCOUNT
 * codes.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.base.CodeValue;

import java.util.ArrayList;
import java.util.List;

public class StarHostData {
	/**
	 * Static but not final. Reassigning these codes later does not change the CodeValue entries
	 * already built from them when the class loaded.
	 */
	public static String VIEWCOUNT = "viewcount";
	public static String LATEST = "latest";
	List<CodeValue> orders;
	public List<CodeValue> getOrders() {
		return orders;
	}
	public void setOrders(List<CodeValue> orders) {
		this.orders = orders;
	}
	private static List<CodeValue> DEFAULT_ORDERS = new ArrayList<CodeValue>();
	static {
		DEFAULT_ORDERS.add(new CodeValue(LATEST, "推荐"));
		DEFAULT_ORDERS.add(new CodeValue(VIEWCOUNT, "人气"));
	}
	
	public List<User> getStarhosts() {
		return starhosts;
	}
	public void setStarhosts(List<User> starhosts) {
		this.starhosts = starhosts;
	}
	List<User> starhosts;
	/**
	 * Every instance shares the same DEFAULT_ORDERS list object, so changes made through getOrders
	 * reach all instances that still hold it.
	 */
	public StarHostData() {
		orders = DEFAULT_ORDERS;
	}
}
