/*
 * Serializable pair of a logo id and its URL string, both readable and settable; User holds a list
 * of these.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserLogo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String logourl;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}
}
