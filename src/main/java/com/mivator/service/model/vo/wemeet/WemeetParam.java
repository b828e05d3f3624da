/*
 * Holds a paged query for a listing with four int options: order, filter, provinceid and refresh.
 */
package com.mivator.service.model.vo.wemeet;

import com.mivator.service.model.vo.page.Page;

public class WemeetParam extends Page {

	/**
	 * Primitive ints, so an unset option reads 0 and cannot be told apart from an explicit 0.
	 */
	int order;

	int filter;

	int provinceid;
	
	int refresh;

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public int getFilter() {
		return filter;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

}
