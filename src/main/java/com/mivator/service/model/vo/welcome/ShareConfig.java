/*
 * Serializable, read-only pair of share content and url, returned through getters.
 */
package com.mivator.service.model.vo.welcome;

import java.io.Serializable;

public class ShareConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String url;

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
