/*
 * Pairs a user and a client message id with the type and id of the record it produced, serving the
 * duplicate-prevention role named in the class comment. The ADD_TYPE constants supply addType. The
 * constructors let a caller build either a full record or just the user, message id and type.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 防重服务
 */
public class IosPreventDup implements Serializable {

	private static final long serialVersionUID = 3621318053054709587L;
	
	private Long id;

	private String userid;

	private String messageId;

	// 唯一类型
	private Integer addType;

	// 唯一id
	private Long addId;

	// 创建时间
	private Date systime;

	// 单聊message的id
	public static int ADD_TYPE_MSG = 1;

	// 群聊message的id
	public static int ADD_TYPE_GROUP_MSG = 2;

	// 时光的id
	public static int ADD_TYPE_SAYING = 3;

	// 原创作品的id
	public static int ADD_TYPE_WORKS = 4;

	// offer的id
	public static int ADD_TYPE_OFFER = 5;

	// 评论的id
	public static int ADD_TYPE_COMMENT = 6;
	
	public IosPreventDup() {
		
	}
	
	public IosPreventDup(String userid, String messageId, Integer addType, Long addId, Date systime) {
		this.userid = userid;
		this.messageId = messageId;
		this.addType = addType;
		this.addId = addId;
		this.systime = systime;
	}
	
	/**
	 * Leaves id, addId and systime null. This fits building an entry from user, message id and
	 * type before the created record's id is known.
	 */
	public IosPreventDup(String userid, String messageId, Integer addType) {
		this.userid = userid;
		this.messageId = messageId;
		this.addType = addType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Long getAddId() {
		return addId;
	}

	public void setAddId(Long addId) {
		this.addId = addId;
	}

	public Integer getAddType() {
		return addType;
	}

	public void setAddType(Integer addType) {
		this.addType = addType;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

}
