/*
 * Serializable contact entry in which id can only be set, while name, type and value can only be
 * read; type is a primitive int that defaults to 0.
 */
package com.mivator.service.model.vo.warranty;

import java.io.Serializable;

public class WarrantyContact implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private int type;
	private String value;

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
