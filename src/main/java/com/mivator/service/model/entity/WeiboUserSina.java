/*
 * Serializable bean for one account keyed by the String sinauserid, holding a screenName, a
 * blogurl and a systime through plain accessors, with no numeric id field.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class WeiboUserSina implements Serializable {

	private static final long serialVersionUID = 925508798587955771L;

	private String sinauserid;

	private String screenName;

	/**
	 * blogurl is kept as a raw String; it is not parsed or checked as a URL.
	 */
	private String blogurl;

	private Date systime;

	public String getSinauserid() {
		return sinauserid;
	}

	public void setSinauserid(String sinauserid) {
		this.sinauserid = sinauserid;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getBlogurl() {
		return blogurl;
	}

	public void setBlogurl(String blogurl) {
		this.blogurl = blogurl;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

}
