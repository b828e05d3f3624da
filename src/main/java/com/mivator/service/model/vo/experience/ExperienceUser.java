/*
 * Minimal user record holding a logo string and a user id, both read-only.
 */
package com.mivator.service.model.vo.experience;

import java.io.Serializable;

public class ExperienceUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String logourl;
	private String userid;

	public String getLogourl() {
		return logourl;
	}

	public String getUserid() {
		return userid;
	}
}
