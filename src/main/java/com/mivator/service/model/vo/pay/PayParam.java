/*
 * Payment request values: id, message, pay type, total fee, type and user id.
 */
package com.mivator.service.model.vo.pay;

public class PayParam {

	private String id;
	private String message;
	private int payType;
	/**
	 * Primitive int amount that is 0 when unset; this class does not fix its unit.
	 */
	private int totalFee;
	private int type;
	private String userid;

	public void setId(String id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
