/*
 * Serializable read-only record of sinauserid, screen name, a verified integer and a verified
 * reason; with no setters, the fields can only be filled by reflection or deserialization.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class WeiboProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sinauserid;
	private String screenName;
	private Integer verified;
	private String verifiedReason;

	public String getSinauserid() {
		return sinauserid;
	}

	public String getScreenName() {
		return screenName;
	}

	public Integer getVerified() {
		return verified;
	}

	public String getVerifiedReason() {
		return verifiedReason;
	}
}
