/*
 * Serializable holder of one user's relationship tallies, with id, user id and a timestamp; the
 * fields are boxed, so null stays distinct from zero.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class UserCounter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userid;
	private Integer followcount;
	private Integer fanscount;
	private Integer recommendcount;
	private Integer bifollowcount;
	private Integer affectcount;
	private Integer supportCount;
	private Integer myRecommendTalentCount;
	/**
	 * mutualsCount has a setter but no getter, so it cannot be read back through this class.
	 */
	private Integer mutualsCount;
	private Date systime;

	public Integer getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public Integer getFollowcount() {
		return followcount;
	}

	/**
	 * Only the follow, fans and bifollow counts and mutualsCount can be set through methods; the
	 * rest can be filled only by reflection or deserialization.
	 */
	public void setFollowcount(Integer followcount) {
		this.followcount = followcount;
	}

	public Integer getFanscount() {
		return fanscount;
	}

	public void setFanscount(Integer fanscount) {
		this.fanscount = fanscount;
	}

	public Integer getRecommendcount() {
		return recommendcount;
	}

	public Integer getBifollowcount() {
		return bifollowcount;
	}

	public void setBifollowcount(Integer bifollowcount) {
		this.bifollowcount = bifollowcount;
	}

	public Integer getAffectcount() {
		return affectcount;
	}

	public Integer getSupportCount() {
		return supportCount;
	}

	public Integer getMyRecommendTalentCount() {
		return myRecommendTalentCount;
	}

	public void setMutualsCount(Integer mutualsCount) {
		this.mutualsCount = mutualsCount;
	}

	public Date getSystime() {
		return systime;
	}
}
