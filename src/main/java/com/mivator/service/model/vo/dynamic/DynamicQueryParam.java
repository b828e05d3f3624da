/*
 * Carries the filters for a paged query of dynamics: userid, topicId with topictype and
 * topicUserid, isForward, id and maxId, myId and from, on top of the paging fields inherited from
 * Page. Every field starts null and is read back only through its getter.
 */
package com.mivator.service.model.vo.dynamic;

import com.mivator.service.model.vo.page.Page;

public class DynamicQueryParam extends Page{
 String userid;

 	/**
 	 * Held as a String, like DynamicData.topicId.
 	 */
 	String topicId;
    Integer topictype;
    Integer isForward;
	String topicUserid;
	Integer id;
	Integer maxId;
	String myId;
	Integer from;//前台from
	
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public Integer getTopictype() {
		return topictype;
	}
	public void setTopictype(Integer topictype) {
		this.topictype = topictype;
	}
	public Integer getIsForward() {
		return isForward;
	}
	public void setIsForward(Integer isForward) {
		this.isForward = isForward;
	}
	public String getTopicUserid() {
		return topicUserid;
	}
	public void setTopicUserid(String topicUserid) {
		this.topicUserid = topicUserid;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMaxId() {
		return maxId;
	}
	public void setMaxId(Integer maxId) {
		this.maxId = maxId;
	}
	
	
	public String getMyId() {
		return myId;
	}
	public void setMyId(String myId) {
		this.myId = myId;
	}
	/**
	 * Prints every field except from, and nothing from the inherited Page.
	 */
	@Override
	public String toString() {
		return "DynamicQueryParam [id=" + id + ", userid=" + userid
				+ ", topictype=" + topictype + ", topicUserid=" + topicUserid
				+ ", topicId=" + topicId + ", isForward=" + isForward
				+ ", maxId=" + maxId + ", myId=" + myId + "]";
	}
	public Integer getFrom() {
		return from;
	}
	public void setFrom(Integer from) {
		this.from = from;
	}
	
	
}
