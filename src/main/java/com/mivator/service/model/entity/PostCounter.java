/*
 * Serializable holder of one post's tallies, with post id, user id and a timestamp; only the zan
 * and comment counts have setters, so the other fields can only be filled by reflection or
 * deserialization.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class PostCounter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer postid;
	private String userid;
	/**
	 * The counts are boxed, so a getter returns null when the field was never set, and unboxing
	 * that into an int throws NullPointerException.
	 */
	private Integer viewcount;
	private Integer recommendcount;
	private Integer zancount;
	private Integer commentcount;
	private Integer collectioncount;
	private Integer scorecount;
	private Date systime;

	public Integer getId() {
		return id;
	}

	public Integer getPostid() {
		return postid;
	}

	public String getUserid() {
		return userid;
	}

	public Integer getViewcount() {
		return viewcount;
	}

	public Integer getRecommendcount() {
		return recommendcount;
	}

	public Integer getZancount() {
		return zancount;
	}

	public void setZancount(Integer zancount) {
		this.zancount = zancount;
	}

	public Integer getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}

	public Integer getCollectioncount() {
		return collectioncount;
	}

	public Integer getScorecount() {
		return scorecount;
	}

	public Date getSystime() {
		return systime;
	}
}
