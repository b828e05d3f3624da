/*
 * Serializable read-only bean for a meeting entry with title, time, place, picture and link
 * strings, an enroll integer and a User; it has no setters.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;

public class XyWemeet implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userid;
	private String meetTitle;
	/**
	 * meetTime and showCount are kept as strings, so no date or number parsing happens here.
	 */
	private String meetTime;
	private String meetPlace;
	private String coverPic;
	private String listPic;
	private String url;
	private String enrollUrl;
	private Integer enroll;
	private String showCount;
	/**
	 * Holds a User, while User holds an XyWemeet, so the two can reference each other; Java
	 * serialization handles such cycles by back-reference.
	 */
	private User user;

	public Integer getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public String getMeetTitle() {
		return meetTitle;
	}

	public String getMeetTime() {
		return meetTime;
	}

	public String getMeetPlace() {
		return meetPlace;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public String getListPic() {
		return listPic;
	}

	public String getUrl() {
		return url;
	}

	public String getEnrollUrl() {
		return enrollUrl;
	}

	public Integer getEnroll() {
		return enroll;
	}

	public String getShowCount() {
		return showCount;
	}

	public User getUser() {
		return user;
	}
}
