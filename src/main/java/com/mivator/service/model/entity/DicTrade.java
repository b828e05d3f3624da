/*
 * Serializable id and name pair for a trade entry, read through getters only.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class DicTrade implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
