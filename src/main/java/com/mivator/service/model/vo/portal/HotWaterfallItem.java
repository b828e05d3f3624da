/*
 * Read-only feed item with author data, counts, image size, flags, tag, title and topic type.
 * commentCount, isLike and zanCount also have setters, so they can change after the item is
 * loaded.
 */
package com.mivator.service.model.vo.portal;

import java.io.Serializable;

public class HotWaterfallItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String authorAvatar;
	private Integer authorConsumeLevel;
	private String authorId;
	private String authorNickname;
	private Integer authorPayUser;
	private Integer commentCount;
	/**
	 * Distance is a String, so it is shown as given and not used in arithmetic.
	 */
	private String distance;
	private Integer id;
	private String image;
	/**
	 * Boxed image size where either value may be null, so an aspect ratio needs a null check and a
	 * nonzero width; for example, width 400 and height 600 gives 1.5.
	 */
	private Integer imageHeight;
	private Integer imageWidth;
	private Integer isFollow;
	private Integer isLike;
	private Integer isVideo;
	private String tag;
	private String title;
	private Integer topictype;
	private Integer visitCount;
	private Integer zanCount;

	public String getAuthorAvatar() {
		return authorAvatar;
	}

	public Integer getAuthorConsumeLevel() {
		return authorConsumeLevel;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getAuthorNickname() {
		return authorNickname;
	}

	public Integer getAuthorPayUser() {
		return authorPayUser;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	/**
	 * One of three mutable values; the other two are isLike and zanCount.
	 */
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public String getDistance() {
		return distance;
	}

	public Integer getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public Integer getImageHeight() {
		return imageHeight;
	}

	public Integer getImageWidth() {
		return imageWidth;
	}

	public Integer getIsFollow() {
		return isFollow;
	}

	public Integer getIsLike() {
		return isLike;
	}

	/**
	 * Nothing here links isLike to zanCount, so changing one does not adjust the other.
	 */
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}

	public Integer getIsVideo() {
		return isVideo;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public Integer getTopictype() {
		return topictype;
	}

	public Integer getVisitCount() {
		return visitCount;
	}

	public Integer getZanCount() {
		return zanCount;
	}

	public void setZanCount(Integer zanCount) {
		this.zanCount = zanCount;
	}
}
