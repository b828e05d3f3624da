/*
 * Checked exception carrying a server code, its description (which also becomes the exception
 * message) and the raw response object, for callers that need more detail.
 */
package com.mivator.service.exception;

/**
 * 业务异常: 返回数据中 data.code 不为 0
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;

	private String desc;

	private Object resp;

	public BusinessException(int code, String desc, Object resp) {
		super(desc);
		this.code = code;
		this.desc = desc;
		this.resp = resp;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public Object getResp() {
		return resp;
	}
}
