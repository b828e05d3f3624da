/*
 * Serializable pair of an integer id and a name, read through getters; no code here assigns either
 * field.
 */
package com.mivator.service.cache.model;

import java.io.Serializable;

public class BaseIdNameData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer dataId;
	private String dataName;

	public Integer getDataId() {
		return dataId;
	}

	public String getDataName() {
		return dataName;
	}
}
