/*
 * Paged query for sayings filtered by user id, a saying type code and a String topic id. Its
 * fields are private, unlike those in DynamicQueryParam, so same-package code has to go through
 * the accessors.
 */
package com.mivator.service.model.vo.dynamic;

import com.mivator.service.model.vo.page.Page;

/**
 * 新语接收参数bean
 */
public class SayingQueryParam extends Page{
    private String userid;
    private Integer xingyutype;
    private String topicid;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public Integer getXingyutype() {
		return xingyutype;
	}
	public void setXingyutype(Integer xingyutype) {
		this.xingyutype = xingyutype;
	}
	public String getTopicid() {
		return topicid;
	}
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
	
}
