/*
 * Query values for a place listing: business id, coordinates, page, region and display type.
 */
package com.mivator.service.model.vo.experience;

public class ExperienceHomeParam {

	/**
	 * Every field is a primitive, so any setter that is not called leaves 0 or 0.0 in the request.
	 */
	private int bizid;
	private double lat;
	private double lon;
	private int page;
	private int regionId;
	private int showType;

	public void setBizid(int bizid) {
		this.bizid = bizid;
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

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
}
