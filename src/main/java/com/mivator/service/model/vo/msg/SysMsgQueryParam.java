package com.mivator.service.model.vo.msg;

/**
 * Unlike the message result types in this package, this class is not Serializable.
 */
public class SysMsgQueryParam {

	private String userid;

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
