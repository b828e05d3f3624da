/*
 * Holds an inner result code, its text and a read-only payload of type T.
 */
package com.mivator.service.model.vo.base;

/**
 * 业务结果: code 0 为成功
 */
public class ApiResultData<T> {

	private int code;
	private String desc;
	private T data;

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public T getData() {
		return data;
	}
}
