/*
 * Carries one tag page's result: a list of waterfall items, a date, the available order types as
 * id/name pairs, and an item count. Each field is set and read through plain accessors, with no
 * checks or copying.
 */
package com.mivator.service.model.vo.tags;

import com.mivator.service.cache.model.BaseIdNameData;
import com.mivator.service.model.vo.portal.HotWaterfallItem;

import java.util.Date;
import java.util.List;

public class TagsDynamicData {

	private List<HotWaterfallItem> list;

	private Date latest;

	/**
	 * These are id/name pairs. A request picks one of them through the Integer orderType field of
	 * TagsParam.
	 */
	private List<BaseIdNameData> orderTypes;

	private Integer itemNum;

	public List<HotWaterfallItem> getList() {
		return list;
	}

	public void setList(List<HotWaterfallItem> list) {
		this.list = list;
	}

	public Date getLatest() {
		return latest;
	}

	public void setLatest(Date latest) {
		this.latest = latest;
	}

	public List<BaseIdNameData> getOrderTypes() {
		return orderTypes;
	}

	public void setOrderTypes(List<BaseIdNameData> orderTypes) {
		this.orderTypes = orderTypes;
	}

	public Integer getItemNum() {
		return itemNum;
	}

	public void setItemNum(Integer itemNum) {
		this.itemNum = itemNum;
	}

}
