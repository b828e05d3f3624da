/*
 * Read-only record of one user entry with ids, logo, nickname, a verification flag and a time.
 */
package com.mivator.service.model.vo.dynamic;

import java.io.Serializable;
import java.util.Date;

public class ZanData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer lid;
	private String logoUrl;
	private String nickname;
	/**
	 * A java.util.Date, so getSystime hands out the stored mutable object; changing that object
	 * changes this record.
	 */
	private Date systime;
	private String userid;
	private Integer verified;

	public Integer getId() {
		return id;
	}

	public Integer getLid() {
		return lid;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public Date getSystime() {
		return systime;
	}

	public String getUserid() {
		return userid;
	}

	public Integer getVerified() {
		return verified;
	}
}
