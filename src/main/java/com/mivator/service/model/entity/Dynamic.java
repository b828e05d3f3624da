/*
 * Holds one entry record: an id, the acting user id, an Integer type, a String topic id and a
 * timestamp, plus slots for related objects. It is a serializable bean with plain accessors.
 * Nothing here ties the type value to which related slot is filled, so callers choose which slots
 * to set and read.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class Dynamic implements Serializable{

	/**
	 * Fixed serialization id. Changing it breaks reading Dynamic objects that were serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 702564081468929182L;

	private Integer id;
	
	private String userid;
	
	private Integer type;
	
	/**
	 * A String here, while CmsUserRecommendComment keeps topicid as an Integer.
	 */
	private String topicid;
	
	private Date systime;
	
	/**
	 * The related objects are package-private and not transient. Serializing a Dynamic therefore
	 * also serializes every one of them that is non-null, and each of those must be Serializable,
	 * or writeObject throws NotSerializableException.
	 */
	XyServe warranty;
	
	User fromUser;
	
	User toUser;
	
	Post works;
	
	UserServe service;
	
	UserJob offer;
	
	Recommend recommend;
	
	Xingyu saying;

	/**
	 * Leaves every field null.
	 */
	public Dynamic(){}
	
	public Integer getId() {
		return this.id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getUserid() {
		return this.userid;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getTopicid() {
		return this.topicid;
	}
	
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}


    public Date getSystime() {
        return systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public XyServe getWarranty() {
		return warranty;
	}

	public void setWarranty(XyServe warranty) {
		this.warranty = warranty;
	}

	public User getFromUser() {
		return fromUser;
	}

	public void setFromUser(User fromUser) {
		this.fromUser = fromUser;
	}

	public User getToUser() {
		return toUser;
	}

	public void setToUser(User toUser) {
		this.toUser = toUser;
	}

	public Post getWorks() {
		return works;
	}

	public void setWorks(Post works) {
		this.works = works;
	}

	public UserServe getService() {
		return service;
	}

	public void setService(UserServe service) {
		this.service = service;
	}

	public UserJob getOffer() {
		return offer;
	}

	public void setOffer(UserJob offer) {
		this.offer = offer;
	}

	public Recommend getRecommend() {
		return recommend;
	}

	public void setRecommend(Recommend recommend) {
		this.recommend = recommend;
	}

	public Xingyu getSaying() {
		return saying;
	}

	public void setSaying(Xingyu saying) {
		this.saying = saying;
	}
}
