/*
 * Serializable record of a recommended app with getters only. No field is ever assigned in this
 * class, so an instance made with new returns null from every getter.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class AppRecommend implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String appName;
	private String appIcon;
	private String appDesc;
	private String appNote;
	private String appProvider;
	private String downloadLink;
	private String bundleId;

	/**
	 * id is a nullable Integer, so unboxing it to int throws when it is null.
	 */
	public Integer getId() {
		return id;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public String getAppNote() {
		return appNote;
	}

	public String getAppProvider() {
		return appProvider;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public String getBundleId() {
		return bundleId;
	}
}
