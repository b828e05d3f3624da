/*
 * Plain holder of payment-order fields: prepay id, nonce, signature, int timestamp, trade number
 * and return code and message.
 */
package com.mivator.entity;

public class PWinXinPayEntity {
	public int returnCode;
	public String sign;
	public String prepayId;
	public String nonceStr;
	public int timestamp;
	public String returnMsg;
	public String tradeNo;
}
