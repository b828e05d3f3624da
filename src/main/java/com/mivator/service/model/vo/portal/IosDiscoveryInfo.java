/*
 * Read-only discovery entry holding an id, title, content, type, key, show status, order, time,
 * picture url and link url.
 */
package com.mivator.service.model.vo.portal;

import java.io.Serializable;
import java.util.Date;

public class IosDiscoveryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String title;
	private String content;
	private Integer type;
	private String infoKey;
	private Integer showStatus;
	/**
	 * Boxed order value, so null entries need a rule when sorting by it.
	 */
	private Integer seq;
	/**
	 * getSystime returns the stored mutable Date itself.
	 */
	private Date systime;
	private String picUrl;
	private String url;

	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Integer getType() {
		return type;
	}

	public String getInfoKey() {
		return infoKey;
	}

	public Integer getShowStatus() {
		return showStatus;
	}

	public Integer getSeq() {
		return seq;
	}

	public Date getSystime() {
		return systime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getUrl() {
		return url;
	}
}
