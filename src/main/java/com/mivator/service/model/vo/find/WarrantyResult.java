/*
 * Result of a warranty search. It bundles category and filter option lists as CodeValue entries
 * with the matched Warranty list. All three are stored by reference and stay null until set.
 */
package com.mivator.service.model.vo.find;

import com.mivator.service.model.vo.base.CodeValue;
import com.mivator.service.model.vo.warranty.Warranty;

import java.util.List;

public class WarrantyResult {

	private List<CodeValue> categories;
	/**
	 * Holds Warranty objects even though the field and its accessors are named services.
	 */
	private List<Warranty> services;
	private List<CodeValue> filters;

	public List<CodeValue> getCategories() {
		return categories;
	}

	public void setCategories(List<CodeValue> categories) {
		this.categories = categories;
	}

	public List<Warranty> getServices() {
		return services;
	}

	public void setServices(List<Warranty> services) {
		this.services = services;
	}

	public List<CodeValue> getFilters() {
		return filters;
	}

	public void setFilters(List<CodeValue> filters) {
		this.filters = filters;
	}

}
