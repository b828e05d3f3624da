/*
 * Holds a play count for one audio item, linked by dynamicId and xingyuId, as a serializable bean
 * with plain accessors.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class DynamicAudioPlay implements Serializable{

	private static final long serialVersionUID = 7108102069454709458L;
	
	private Integer id;
	private Integer dynamicId;
	private Integer xingyuId;
	/**
	 * A Long, wider than the Integer ids beside it.
	 */
	private Long audioId;
	/**
	 * Boxed, so a new record starts with null rather than 0. Nothing here increments it, so a
	 * caller must read the count, add to it and set it back.
	 */
	private Integer playTimes;
	public DynamicAudioPlay(){}
	
	public Integer getId() {
		return this.id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getDynamicId() {
		return this.dynamicId;
	}
	
	public void setDynamicId(Integer dynamicId) {
		this.dynamicId = dynamicId;
	}
	
	public Integer getXingyuId() {
		return this.xingyuId;
	}
	
	public void setXingyuId(Integer xingyuId) {
		this.xingyuId = xingyuId;
	}
	
	public Long getAudioId() {
		return this.audioId;
	}
	
	public void setAudioId(Long audioId) {
		this.audioId = audioId;
	}
	
	public Integer getPlayTimes() {
		return this.playTimes;
	}
	
	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

}
