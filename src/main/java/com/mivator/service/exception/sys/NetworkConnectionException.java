/*
 * Wraps a cause only, so getMessage returns the cause's toString, or null for a null cause.
 */
package com.mivator.service.exception.sys;

import com.mivator.service.exception.SystemException;

/**
 * 网络连接异常
 */
public class NetworkConnectionException extends SystemException {

	private static final long serialVersionUID = 1L;

	public NetworkConnectionException(Throwable throwable) {
		super(throwable);
	}
}
