/*
 * Query values for a nearby list: channel, city, gender, coordinates, page, refresh flag, size and
 * type.
 */
package com.mivator.service.model.vo.nearby;

public class NearbyParam {

	private int channelid;
	private String city;
	/**
	 * The field is boxed but the setter takes an int, so once set it can never be null; it stays
	 * null only if setGender is never called.
	 */
	private Integer gender;
	private double lat;
	private double lon;
	private int page;
	/**
	 * Unset primitives stay at 0.
	 */
	private int refresh;
	private int size;
	private int type;

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGender(int gender) {
		this.gender = gender;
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

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setType(int type) {
		this.type = type;
	}
}
