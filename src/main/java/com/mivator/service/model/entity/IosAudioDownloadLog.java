/*
 * Holds one row of download statistics: how many paths were downloaded compared with how many URLs
 * were requested, the byte totals for each, and the creation time. All fields are nullable
 * wrappers, set only through the accessors.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 星云客户端下载语音文件日志表
 */
public class IosAudioDownloadLog implements Serializable {

	private static final long serialVersionUID = 8024106654712520993L;
	
	private Long id;

	// 下载路径的个数
	private Integer downloadCount;
	
	// 请求url总数量
	private Integer requestCount;
	
	// 下载总字节
	private Long downloadSize;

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

	public Integer getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(Integer downloadCount) {
		this.downloadCount = downloadCount;
	}

	public Integer getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(Integer requestCount) {
		this.requestCount = requestCount;
	}

	public Long getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(Long downloadSize) {
		this.downloadSize = downloadSize;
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
