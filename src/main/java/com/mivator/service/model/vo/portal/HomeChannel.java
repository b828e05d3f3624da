/*
 * Read-only channel with an id, a name, a default flag and two HomeItem lists, catalogs and
 * filters.
 */
package com.mivator.service.model.vo.portal;

import java.io.Serializable;
import java.util.List;

public class HomeChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	/**
	 * Boxed flag that may be null.
	 */
	private Integer isDefault;
	private List<HomeItem> catalogs;
	private List<HomeItem> filters;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public List<HomeItem> getCatalogs() {
		return catalogs;
	}

	public List<HomeItem> getFilters() {
		return filters;
	}
}
