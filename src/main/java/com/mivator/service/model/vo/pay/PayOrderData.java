/*
 * Read-only payment order reply holding a nonce string, a prepay id, a return code, a signature
 * and a timestamp.
 */
package com.mivator.service.model.vo.pay;

import java.io.Serializable;

public class PayOrderData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nonceStr;
	private String prepayId;
	private int returnCode;
	private String sign;
	/**
	 * An int, so it cannot hold values above 2147483647.
	 */
	private int timestamp;

	public String getNonceStr() {
		return nonceStr;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getSign() {
		return sign;
	}

	public int getTimestamp() {
		return timestamp;
	}
}
