/*
 * Holds encoding parameters with built-in defaults, reached through plain getters and setters.
 */
package com.mivator.service.model.vo.welcome;

import java.io.Serializable;

/**
 * Video and audio encoding settings.
 */
public class VideoSetting implements Serializable {

	/**
	 * Must stay unchanged for previously serialized instances to deserialize; a new value makes
	 * them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4895780173095521975L;

	/**
	 * These initializers run only on construction. On deserialization the fields take the stream's
	 * values instead. A setter given null leaves its field null rather than restoring the default.
	 */
	Integer maxsize = 640;

	Integer bitrate = 300000;

	String profileLevel = "baseline30";
	
	Integer auBitrate = 64000;
	
	Integer auSamplerate = 16000;
	
	String auQuality = "medium";

	public Integer getMaxsize() {
		return maxsize;
	}

	public void setMaxsize(Integer maxsize) {
		this.maxsize = maxsize;
	}

	public Integer getBitrate() {
		return bitrate;
	}

	public void setBitrate(Integer bitrate) {
		this.bitrate = bitrate;
	}

	public String getProfileLevel() {
		return profileLevel;
	}

	public void setProfileLevel(String profileLevel) {
		this.profileLevel = profileLevel;
	}

	public Integer getAuBitrate() {
		return auBitrate;
	}

	public void setAuBitrate(Integer auBitrate) {
		this.auBitrate = auBitrate;
	}

	public Integer getAuSamplerate() {
		return auSamplerate;
	}

	public void setAuSamplerate(Integer auSamplerate) {
		this.auSamplerate = auSamplerate;
	}

	public String getAuQuality() {
		return auQuality;
	}

	public void setAuQuality(String auQuality) {
		this.auQuality = auQuality;
	}

	
}
