/*
 * Holds a country code and a mobile number.
 */
package com.mivator.service.model.vo.mobile;

import java.io.Serializable;

public class MobileNumber implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Has a getter but no setter, so it stays null unless filled from outside.
	 */
	private String countryCode;
	private String mobileNumber;

	public String getCountryCode() {
		return countryCode;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
