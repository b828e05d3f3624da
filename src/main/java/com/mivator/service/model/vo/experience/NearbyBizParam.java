/*
 * Search values for nearby businesses: keyword, coordinates and page, with unset primitives
 * defaulting to 0.
 */
package com.mivator.service.model.vo.experience;

public class NearbyBizParam {

	private String keyword;
	private double lat;
	private double lon;
	private int page;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
