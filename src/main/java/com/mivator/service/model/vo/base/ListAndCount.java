/*
 * Holds one page of items of type T along with a total count, a second count named newCount and a
 * filter list.
 */
package com.mivator.service.model.vo.base;

import com.mivator.service.model.entity.PostRecommendType;

import java.io.Serializable;
import java.util.List;

public class ListAndCount<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> list;
	private int count;
	private int newCount;
	/**
	 * Typed as PostRecommendType whatever T is, so it does not follow the item type.
	 */
	private List<PostRecommendType> filters;

	public List<T> getList() {
		return list;
	}

	public int getCount() {
		return count;
	}

	public int getNewCount() {
		return newCount;
	}

	public List<PostRecommendType> getFilters() {
		return filters;
	}
}
