/*
 * Checked exception whose four constructors each pass their message and cause straight to
 * Exception, so subclasses choose which form to expose.
 */
package com.mivator.service.exception;

/**
 * 系统异常的基类
 */
public class SystemException extends Exception {

	private static final long serialVersionUID = 1L;

	public SystemException() {
		super();
	}

	public SystemException(String detailMessage) {
		super(detailMessage);
	}

	public SystemException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public SystemException(Throwable throwable) {
		super(throwable);
	}
}
