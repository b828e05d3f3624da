/*
 * Parameters for a message history query. It extends IdxPage for its paging state and adds a toId
 * and a systime Date, both null until set.
 */
package com.mivator.service.model.vo.msg;

import com.mivator.service.model.vo.page.IdxPage;

import java.util.Date;

public class MsgHistoryParm extends IdxPage{
	String toId;
	Date systime;
	public String getToId() {
		return toId;
	}
	public void setToId(String toId) {
		this.toId = toId;
	}
	public Date getSystime() {
		return systime;
	}
	public void setSystime(Date systime) {
		this.systime = systime;
	}

}
