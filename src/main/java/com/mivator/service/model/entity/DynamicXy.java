/*
 * Holds one entry record keyed by a topic type and a String topic id, together with zf fields, an
 * upid link, a source type, a cms status, an audio id and a size count. It is a serializable bean
 * whose plain getters and setters store values unchecked.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class DynamicXy implements Serializable{

	/**
	 * Fixed serialization id. Changing it breaks deserialization of DynamicXy objects that were
	 * stored under the old value.
	 */
	private static final long serialVersionUID = 9044330552270111302L;
	
	
	private Integer id;
	private String userid;
	private Integer topictype;
	/**
	 * String topic id, paired with the Integer topictype above. Nothing checks that the two match.
	 */
	private String topicid;
	private String topicuserid;
	/**
	 * zftype and zfcontent are independent, so a type can be stored with null content, and content
	 * can be stored with a null type.
	 */
	private Integer zftype;
	private String zfcontent;
	/**
	 * Integer link to another record. Nothing checks that it differs from this record's own id.
	 */
	private Integer upid;
	private Integer fromtype;
	private Integer statusCms;
	private Date systime;
	
	private Long audioId; // 语音id
	
	/**
	 * A count carried with the record rather than computed here. Nothing updates it when related
	 * records change.
	 */
	private Integer size; //评论数
	
	/**
	 * Leaves every field null.
	 */
	public DynamicXy(){}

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
	
	
	public Integer getTopictype() {
		return this.topictype;
	}
	
	public void setTopictype(Integer topictype) {
		this.topictype = topictype;
	}
	
	
	public String getTopicid() {
		return this.topicid;
	}
	
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
	
	
	public String getTopicuserid() {
		return this.topicuserid;
	}
	
	public void setTopicuserid(String topicuserid) {
		this.topicuserid = topicuserid;
	}
	
	
	public Integer getZftype() {
		return this.zftype;
	}
	
	public void setZftype(Integer zftype) {
		this.zftype = zftype;
	}
	
	
	public String getZfcontent() {
		return this.zfcontent;
	}
	
	public void setZfcontent(String zfcontent) {
		this.zfcontent = zfcontent;
	}
	public Integer getUpid() {
		return this.upid;
	}
	
	public void setUpid(Integer upid) {
		this.upid = upid;
	}
	
	
	public Integer getFromtype() {
		return this.fromtype;
	}
	
	public void setFromtype(Integer fromtype) {
		this.fromtype = fromtype;
	}
	
	
	public Integer getStatusCms() {
		return this.statusCms;
	}
	
	public void setStatusCms(Integer statusCms) {
		this.statusCms = statusCms;
	}
	

    public Date getSystime() {
        return systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
}
