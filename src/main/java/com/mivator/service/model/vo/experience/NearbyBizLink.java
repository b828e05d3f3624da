/*
 * Read-only link entry that ties a title and url to a business id.
 */
package com.mivator.service.model.vo.experience;

import java.io.Serializable;

public class NearbyBizLink implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer bizid;
	private Integer id;
	/**
	 * Boxed ordering value that may be null, so sorting by it needs a rule for nulls.
	 */
	private Integer seq;
	private String title;
	private String url;

	public Integer getBizid() {
		return bizid;
	}

	public Integer getId() {
		return id;
	}

	public Integer getSeq() {
		return seq;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
