/*
 * Serializable name and mobile pair that this class only writes: it has setters and no getters.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class IosUserMobileAddressbook implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String mobile;

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
