/*
 * Serializable share settings whose fields split into two groups: content, pic, title and url can
 * only be read through getters, while shareTo, shareType and topicid can only be written through
 * setters.
 */
package com.mivator.service.model.vo.share;

import java.io.Serializable;

public class CmsShareConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String pic;
	private String title;
	private String url;
	/**
	 * Both ints read 0 until set.
	 */
	private int shareTo;
	private int shareType;
	private String topicid;

	public String getContent() {
		return content;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setShareTo(int shareTo) {
		this.shareTo = shareTo;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
}
