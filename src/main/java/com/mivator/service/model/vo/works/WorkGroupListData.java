/*
 * Serializable, read-only list of PostClass groups together with a boxed max value that may be
 * null when absent.
 */
package com.mivator.service.model.vo.works;

import com.mivator.service.model.entity.PostClass;

import java.io.Serializable;
import java.util.List;

public class WorkGroupListData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PostClass> groups;
	private Integer max;

	public List<PostClass> getGroups() {
		return groups;
	}

	public Integer getMax() {
		return max;
	}
}
