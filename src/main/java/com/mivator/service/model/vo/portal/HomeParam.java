/*
 * Home feed request parameters. Extending Page brings page and size defaults and a start offset
 * computed from them; on top of that sit channel, catalog and filter ids, a refresh value and a
 * coordinate pair.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.vo.page.Page;

public class HomeParam extends Page {

	Integer channelid;
	Integer catalogid;
	Integer filterid;
	/**
	 * An Integer rather than a boolean, so null, zero and any other value stay distinct for
	 * callers.
	 */
	Integer refresh;
	/**
	 * Latitude and longitude as boxed Doubles. Either stays null unless set, and nothing here
	 * checks their range.
	 */
	Double lat;
	Double lon;
	
	public Integer getChannelid() {
		return channelid;
	}
	public void setChannelid(Integer channelid) {
		this.channelid = channelid;
	}
	public Integer getCatalogid() {
		return catalogid;
	}
	public void setCatalogid(Integer catalogid) {
		this.catalogid = catalogid;
	}

	public Integer getFilterid() {
		return filterid;
	}
	public void setFilterid(Integer filterid) {
		this.filterid = filterid;
	}
	public Integer getRefresh() {
		return refresh;
	}
	public void setRefresh(Integer refresh) {
		this.refresh = refresh;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public Double getLon() {
		return lon;
	}
	public void setLon(Double lon) {
		this.lon = lon;
	}
}
