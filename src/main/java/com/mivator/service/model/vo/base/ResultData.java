/*
 * Wraps a single read-only result of type T, which stays null unless it is filled from outside.
 */
package com.mivator.service.model.vo.base;

import java.io.Serializable;

public class ResultData<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T result;

	public T getResult() {
		return result;
	}
}
