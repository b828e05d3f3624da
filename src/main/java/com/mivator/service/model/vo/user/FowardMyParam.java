/*
 * Request holder for a size, a maximum id, a topic type and a myid string. It does not extend
 * Page, and all four fields are nullable and unchecked.
 */
package com.mivator.service.model.vo.user;

public class FowardMyParam {
	Integer size;
	Integer maxId;
	Integer topictype;
	String myid;

	
	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public Integer getMaxId() {
		return maxId;
	}

	public void setMaxId(Integer maxId) {
		this.maxId = maxId;
	}

	public Integer getTopictype() {
		return topictype;
	}

	public void setTopictype(Integer topictype) {
		this.topictype = topictype;
	}

	public String getMyid() {
		return myid;
	}

	public void setMyid(String myid) {
		this.myid = myid;
	}
}
