/*
 * Serializable entry of an extra profile section: a type code, two string slots and picture width
 * and height, all read-only, with no setters or constructor.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class UserProfileOtherItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer type;
	private String c1;
	private String c2;
	private Integer picWidth;
	private Integer picHeight;

	public Integer getType() {
		return type;
	}

	public String getC1() {
		return c1;
	}

	public String getC2() {
		return c2;
	}

	public Integer getPicWidth() {
		return picWidth;
	}

	public Integer getPicHeight() {
		return picHeight;
	}
}
