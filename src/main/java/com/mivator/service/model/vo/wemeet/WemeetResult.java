/*
 * Carries one listing response: XyWemeet items, ads, the filter, order and province choices a
 * client can offer, and a latest Date.
 */
package com.mivator.service.model.vo.wemeet;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.XyWemeet;

import java.util.Date;
import java.util.List;

public class WemeetResult {

	/**
	 * filters, orders and provinces share the PostRecommendType element type, so the compiler
	 * cannot catch one list being set in place of another.
	 */
	List<PostRecommendType> filters;

	List<PostRecommendType> orders;

	List<PostRecommendType> provinces;

	List<IosAds> ads;

	List<XyWemeet> list;
	
	/**
	 * getLatest returns the stored Date itself, so changing it through setTime alters this result.
	 */
	Date latest;

	public List<XyWemeet> getList() {
		return list;
	}

	public void setList(List<XyWemeet> list) {
		this.list = list;
	}

	public List<PostRecommendType> getFilters() {
		return filters;
	}

	public void setFilters(List<PostRecommendType> filters) {
		this.filters = filters;
	}

	public List<PostRecommendType> getOrders() {
		return orders;
	}

	public void setOrders(List<PostRecommendType> orders) {
		this.orders = orders;
	}

	public List<PostRecommendType> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<PostRecommendType> provinces) {
		this.provinces = provinces;
	}

	public List<IosAds> getAds() {
		return ads;
	}

	public void setAds(List<IosAds> ads) {
		this.ads = ads;
	}

	public Date getLatest() {
		return latest;
	}

	public void setLatest(Date latest) {
		this.latest = latest;
	}

}
