/*
 * Serializable view of one recommendation entry. It holds yes and no counts, the nested User, a
 * comment list and an id list. Every field is read through a getter only, and none is assigned
 * here.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CmsUserRecommendShow implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userid;
	private String reason;
	private Integer status;
	/**
	 * Counts are nullable Integers; unboxing yesCount or noCount into an int throws when either is
	 * null.
	 */
	private Integer yesCount;
	private Integer noCount;
	private Integer seq;
	private Date created;
	private Date updated;
	private Integer total;
	private Integer index;
	private User user;
	private Integer commentCount;
	private Integer vote;
	/**
	 * comments and ids may be null rather than empty, so callers need a null check before
	 * iterating.
	 */
	private List<CmsUserRecommendComment> comments;
	private List<Integer> ids;
	private String url;

	public Integer getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public String getReason() {
		return reason;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getYesCount() {
		return yesCount;
	}

	public Integer getNoCount() {
		return noCount;
	}

	public Integer getSeq() {
		return seq;
	}

	public Date getCreated() {
		return created;
	}

	public Date getUpdated() {
		return updated;
	}

	public Integer getTotal() {
		return total;
	}

	public Integer getIndex() {
		return index;
	}

	public User getUser() {
		return user;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public Integer getVote() {
		return vote;
	}

	public List<CmsUserRecommendComment> getComments() {
		return comments;
	}

	public List<Integer> getIds() {
		return ids;
	}

	public String getUrl() {
		return url;
	}
}
