/*
 * Holds a type string and a boxed maxId, which may stay null.
 */
package com.mivator.service.model.vo.dynamic;

public class StatusParam {

	private String type;
	private Integer maxId;

	public void setType(String type) {
		this.type = type;
	}

	public void setMaxId(Integer maxId) {
		this.maxId = maxId;
	}
}
