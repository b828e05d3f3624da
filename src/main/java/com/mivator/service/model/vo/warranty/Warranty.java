/*
 * Serializable, read-only record combining location (city, province and their ids), user fields
 * (userid, nickname, verified, payUser), a star value, a cover path, and two prices, each paired
 * with a display string.
 */
package com.mivator.service.model.vo.warranty;

import java.io.Serializable;

public class Warranty implements Serializable {

	private static final long serialVersionUID = 1L;

	private String city;
	private Integer cityid;
	private String coverPath;
	private Integer id;
	/**
	 * Flag-like values are boxed Integers, so null means absent and must be checked before
	 * unboxing.
	 */
	private Integer isMianyi;
	private Integer isMivator;
	private Integer lid;
	private String nickname;
	private Integer payUser;
	/**
	 * Each price has a numeric form and a display form: price with priceShow, and xyPrice with
	 * xyPriceShow. The two forms are stored separately, so nothing here keeps them consistent with
	 * each other.
	 */
	private Integer price;
	private String priceShow;
	private String province;
	private Integer provinceid;
	private Integer star;
	private String title;
	private String userid;
	private Integer verified;
	private Integer vob;
	private Integer xyPrice;
	private String xyPriceShow;

	public String getCity() {
		return city;
	}

	public Integer getCityid() {
		return cityid;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIsMianyi() {
		return isMianyi;
	}

	public Integer getIsMivator() {
		return isMivator;
	}

	public Integer getLid() {
		return lid;
	}

	public String getNickname() {
		return nickname;
	}

	public Integer getPayUser() {
		return payUser;
	}

	public Integer getPrice() {
		return price;
	}

	public String getPriceShow() {
		return priceShow;
	}

	public String getProvince() {
		return province;
	}

	public Integer getProvinceid() {
		return provinceid;
	}

	public Integer getStar() {
		return star;
	}

	public String getTitle() {
		return title;
	}

	public String getUserid() {
		return userid;
	}

	public Integer getVerified() {
		return verified;
	}

	public Integer getVob() {
		return vob;
	}

	public Integer getXyPrice() {
		return xyPrice;
	}

	public String getXyPriceShow() {
		return xyPriceShow;
	}
}
