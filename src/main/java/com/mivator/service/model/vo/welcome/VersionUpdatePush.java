/*
 * Serializable, read-only description of an app update: a version string, a boxed level that may
 * be null, release note text and the update url.
 */
package com.mivator.service.model.vo.welcome;

import java.io.Serializable;

public class VersionUpdatePush implements Serializable {

	private static final long serialVersionUID = 1L;

	private String version;
	private Integer level;
	private String releaseNote;
	private String updateUrl;

	public String getVersion() {
		return version;
	}

	public Integer getLevel() {
		return level;
	}

	public String getReleaseNote() {
		return releaseNote;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}
}
