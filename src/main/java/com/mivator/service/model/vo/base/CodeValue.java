/*
 * Pairs a code string with a display name and an optional selected flag.
 */
package com.mivator.service.model.vo.base;

import java.io.Serializable;

public class CodeValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	/**
	 * Boxed so it can be null; no setter or constructor assigns it.
	 */
	private Integer selected;

	public CodeValue() {
	}

	public CodeValue(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Integer getSelected() {
		return selected;
	}
}
