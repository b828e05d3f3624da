/*
 * Read-only system message record with content, sender details, level, type and time.
 */
package com.mivator.service.model.vo.msg;

import java.io.Serializable;
import java.util.Date;

public class SysMsgs implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private Integer id;
	private Integer level;
	private String logo;
	private String nickName;
	/**
	 * Stored as a Date, whereas Msg keeps time as a Long, so convert one of them before comparing
	 * the two.
	 */
	private Date systime;
	private Integer type;
	private String userid;

	public String getContent() {
		return content;
	}

	public Integer getId() {
		return id;
	}

	public Integer getLevel() {
		return level;
	}

	public String getLogo() {
		return logo;
	}

	public String getNickName() {
		return nickName;
	}

	public Date getSystime() {
		return systime;
	}

	public Integer getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}
}
