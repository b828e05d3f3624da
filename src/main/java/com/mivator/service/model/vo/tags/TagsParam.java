/*
 * Request parameters for a tag listing: Page supplies the paging fields, and this class adds an
 * order type and a tag id, both boxed and null until set.
 */
package com.mivator.service.model.vo.tags;

import com.mivator.service.model.vo.page.Page;

public class TagsParam extends Page {

	private Integer orderType;
	private Integer tagId;
	public Integer getOrderType() {
		return orderType;
	}
	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}
	public Integer getTagId() {
		return tagId;
	}
	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

}
