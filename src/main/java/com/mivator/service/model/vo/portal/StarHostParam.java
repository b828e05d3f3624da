/*
 * Star-host request parameters: Page paging plus an order string stored unchecked. StarHostData
 * defines the codes latest and viewcount for its orders.
 */
package com.mivator.service.model.vo.portal;

import com.mivator.service.model.vo.page.Page;

public class StarHostParam extends Page {
	String order;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
