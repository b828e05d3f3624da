/*
 * Paging request that adds one topic id, which stays null until set.
 */
package com.mivator.service.model.vo.topic;

import com.mivator.service.model.vo.page.Page;

public class TopicParam extends Page {
	/**
	 * 主题ID
	 */
	Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
