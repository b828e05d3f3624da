/*
 * Stores one push-service statistics row for a server: the number of pushes, how many returned an
 * error code, how many hit an invalid device token, and when the row was created. It is a
 * serializable bean with plain accessors and no logic.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * PUSH服务状态
 */
public class IosPushStat implements Serializable {

	private static final long serialVersionUID = -4271458407509698742L;
	
	private Long id;

	private String serverId; // 服务器Id
	
	/**
	 * The counters are Integer, so a null from a getter means the count was never set, not that it
	 * is zero.
	 */
	private Integer pushCount; // push次数
	
	private Integer errorCount; // ErrorCode
	
	private Integer invalidDeviceCount; // InvalidDeviceToken
	
	private Date systime; // 创建时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public Integer getPushCount() {
		return pushCount;
	}

	public void setPushCount(Integer pushCount) {
		this.pushCount = pushCount;
	}

	public Integer getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(Integer errorCount) {
		this.errorCount = errorCount;
	}

	public Integer getInvalidDeviceCount() {
		return invalidDeviceCount;
	}

	public void setInvalidDeviceCount(Integer invalidDeviceCount) {
		this.invalidDeviceCount = invalidDeviceCount;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}
	
	
	
	
}
