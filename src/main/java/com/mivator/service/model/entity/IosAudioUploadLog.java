/*
 * Mirrors the download log for uploads. It holds counts of uploaded paths and requested URLs,
 * their byte totals and the creation time, as nullable wrappers with plain accessors.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 星云客户端上传语音日志表
 */
public class IosAudioUploadLog implements Serializable {

	private static final long serialVersionUID = 8855500235424528855L;
	
	private Long id;

	// 上传路径的个数
	private Integer uploadCount;
	
	// 请求url总数量
	private Integer requestCount;
	
	// 上传总字节
	private Long uploadSize;

	// 请求总字节
	private Long requestSize;
	
	// 系统时间,创建时间
	private Date systime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getUploadCount() {
		return uploadCount;
	}

	public void setUploadCount(Integer uploadCount) {
		this.uploadCount = uploadCount;
	}

	public Integer getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(Integer requestCount) {
		this.requestCount = requestCount;
	}

	public Long getUploadSize() {
		return uploadSize;
	}

	public void setUploadSize(Long uploadSize) {
		this.uploadSize = uploadSize;
	}

	public Long getRequestSize() {
		return requestSize;
	}

	public void setRequestSize(Long requestSize) {
		this.requestSize = requestSize;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}
	
	

}
