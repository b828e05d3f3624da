/*
 * Carries one page of warranty service listings with the options a client can filter and sort them
 * by: categories, atts, a province list, service ads and sort orders. Every field is filled by
 * plain setters, and only orders has a starting value.
 */
package com.mivator.service.model.vo.warranty;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.vo.base.CodeValue;

import java.util.ArrayList;
import java.util.List;

public class ServicesResult {

	/**
	 * Shared sort options whose codes equal the order constants in WarrantyParam, each paired with
	 * a Chinese display label. The static block fills the list once, when the class loads.
	 */
	public static List<CodeValue> DEFAULT_ORDERS = new ArrayList<CodeValue>();
	static {
		DEFAULT_ORDERS.add(new CodeValue("latest", "最新"));
		DEFAULT_ORDERS.add(new CodeValue("follow", "关注度"));
		DEFAULT_ORDERS.add(new CodeValue("vob", "交易量"));
		DEFAULT_ORDERS.add(new CodeValue("price_asc", "价格低"));
		DEFAULT_ORDERS.add(new CodeValue("price_desc", "价格高"));
	}

	private List<CodeValue> categories;

	private List<CodeValue> atts;
	
	private List<Warranty> services;

    /**
     * In every new instance this is the same list object as DEFAULT_ORDERS. Adding to what
     * getOrders returns therefore alters the defaults for all instances, except those where
     * setOrders has replaced it.
     */
    List<CodeValue> orders = DEFAULT_ORDERS;
    
    List<IosAds> serviceAds;
    
    private List<WarrantyCity> provinceList;
    
	public List<CodeValue> getCategories() {
		return categories;
	}

	public void setCategories(List<CodeValue> categories) {
		this.categories = categories;
	}

	public List<CodeValue> getAtts() {
		return atts;
	}

	public void setAtts(List<CodeValue> atts) {
		this.atts = atts;
	}

	public List<Warranty> getServices() {
		return services;
	}

	public void setServices(List<Warranty> services) {
		this.services = services;
	}

	public List<IosAds> getServiceAds() {
		return serviceAds;
	}

	public void setServiceAds(List<IosAds> serviceAds) {
		this.serviceAds = serviceAds;
	}

	public List<WarrantyCity> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<WarrantyCity> provinceList) {
		this.provinceList = provinceList;
	}

	public List<CodeValue> getOrders() {
		return orders;
	}

	public void setOrders(List<CodeValue> orders) {
		this.orders = orders;
	}

}
