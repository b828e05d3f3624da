package com.mivator.service.model.vo.user;

import java.io.Serializable;

public class PersonalHomeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * type is a String here, so compare it with equals, not ==.
	 */
	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
