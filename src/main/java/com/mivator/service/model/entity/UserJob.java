/*
 * Serializable bean for a user's job entry, with trade, region, counters and two dates, plus
 * attached comments, zans, tags and another UserJob as offer. The scalar fields are read-only
 * here, and only those four attachments have setters.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.dynamic.ZanData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserJob implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userid;
	private String title;
	private String content;
	/**
	 * Trade and region ids sit next to their names (tradeFirstName, province and so on); nothing
	 * here keeps each id and name in step.
	 */
	private Integer tradeidFirst;
	private Integer tradeidSecond;
	private Integer provinceid;
	private Integer cityid;
	private String tradeFirstName;
	private String tradeSecondName;
	private String province;
	private String city;
	private Integer jobtype;
	private Integer isindex;
	private Integer viewCount;
	private Integer alreadyZan;
	private Date updatetime;
	private Date systime;
	private String url;
	private Integer forwardCount;
	/**
	 * A UserJob can hold another UserJob, so the object graph nests; Java serialization follows
	 * the chain and reuses a shared instance by back-reference instead of writing it twice.
	 */
	private UserJob jobOffer;
	private List<XyComment> comments;
	private List<ZanData> zans;
	private List<String> tags;

	public Integer getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Integer getTradeidFirst() {
		return tradeidFirst;
	}

	public Integer getTradeidSecond() {
		return tradeidSecond;
	}

	public Integer getProvinceid() {
		return provinceid;
	}

	public Integer getCityid() {
		return cityid;
	}

	public String getTradeFirstName() {
		return tradeFirstName;
	}

	public String getTradeSecondName() {
		return tradeSecondName;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public Integer getJobtype() {
		return jobtype;
	}

	public Integer getIsindex() {
		return isindex;
	}

	public Integer getViewCount() {
		return viewCount;
	}

	public Integer getAlreadyZan() {
		return alreadyZan;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public Date getSystime() {
		return systime;
	}

	public String getUrl() {
		return url;
	}

	public Integer getForwardCount() {
		return forwardCount;
	}

	/**
	 * Each setter stores the given reference, not a copy, so later changes to a passed object or
	 * list show through.
	 */
	public void setJobOffer(UserJob jobOffer) {
		this.jobOffer = jobOffer;
	}

	public void setComments(List<XyComment> comments) {
		this.comments = comments;
	}

	public void setZans(List<ZanData> zans) {
		this.zans = zans;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}
}
