/*
 * Serializable bean for a recommendation category with id, name, english name, sequence number and
 * timestamp.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class PostRecommendType implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String englishname;
	private Integer seq;
	private Date systime;

	/**
	 * Leaves every field null.
	 */
	public PostRecommendType() {
	}

	/**
	 * Autoboxes id, so it is never null after this constructor; englishname, seq and systime stay
	 * null.
	 */
	public PostRecommendType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnglishname() {
		return englishname;
	}

	public Integer getSeq() {
		return seq;
	}

	public Date getSystime() {
		return systime;
	}
}
