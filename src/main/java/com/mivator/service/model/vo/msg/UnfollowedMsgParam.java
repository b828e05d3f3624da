/*
 * Paging input for unfollowed messages: a systime as a Long and a page size as an Integer, both
 * null until set.
 */
package com.mivator.service.model.vo.msg;

public class UnfollowedMsgParam {
	Long systime;
	Integer size;
	public Long getSystime() {
		return systime;
	}
	public void setSystime(Long systime) {
		this.systime = systime;
	}
	public Integer getSize() {
		return size;
	}
	public void setSize(Integer size) {
		this.size = size;
	}
	
}
