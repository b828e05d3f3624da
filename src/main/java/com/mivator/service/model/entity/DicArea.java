/*
 * Serializable area entry that nests itself: its cities list holds more DicArea entries, and that
 * list may be null.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.List;

public class DicArea implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private List<DicArea> cities;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<DicArea> getCities() {
		return cities;
	}
}
