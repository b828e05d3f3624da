/*
 * Serializable value object for a topic, holding a title, type, url key, two cover pairs, several
 * counters, hot/new/show flags, a sequence number, a timestamp and lists of status ids and user
 * ids. Every field is a boxed number or a reference, so a no-argument instance holds only nulls.
 * The two-argument constructor fills just id and seq. Setters store what they are given unchanged,
 * and toString prints every field.
 */
package com.mivator.service.model.vo.topic;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class YanzhiTopic implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits.
	 * Changing the number makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5681718905951441258L;

	private Integer id;
	
	private String title;
	
	/**
	 * The class defines TYPE_CONTENT (1) and TYPE_USER (2) for this field, but setType stores any
	 * Integer, including null.
	 */
	private Integer type;
	
	private String urlKey;
	
	private String cover1;
	
	private String cover1Url;
	
	private String cover2;
	
	private String cover2Url;
	
	private Integer itemCount;
	
	private Integer kanCountAll;
	
	private Integer kanCount;
	
	private Integer kanCountUser;
	
	private Integer commentCount;
	
	private Integer hotStatus;
	
	private Integer newStatus;
	
	/**
	 * 显示状态，0…未发布，1-已发布，9—未启用
	 */
	private Integer showStatus;
	
	private Integer seq;
	
	private Date systime;
	
	/**
	 * The setters for statusids and userids keep the caller's list itself, so later changes to
	 * that list show through this object.
	 */
	private List<Integer> statusids;
	
	private List<String> userids;
	
	/**
	 * These are boxed constants, so compare type with equals. Using == on Integer objects compares
	 * references.
	 */
	public static final Integer TYPE_CONTENT = 1;
	
	public static final Integer TYPE_USER = 2;

	public YanzhiTopic() {}
	
	/**
	 * Fills only id and seq. Every other field, including both lists, stays null.
	 */
	public YanzhiTopic(Integer id, Integer seq){
		this.id = id;
		this.seq = seq;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public void setUrlKey(String urlKey) {
		this.urlKey = urlKey;
	}

	public String getCover1() {
		return cover1;
	}

	public void setCover1(String cover1) {
		this.cover1 = cover1;
	}

	public String getCover1Url() {
		return cover1Url;
	}

	public void setCover1Url(String cover1Url) {
		this.cover1Url = cover1Url;
	}

	public String getCover2() {
		return cover2;
	}

	public void setCover2(String cover2) {
		this.cover2 = cover2;
	}

	public String getCover2Url() {
		return cover2Url;
	}

	public void setCover2Url(String cover2Url) {
		this.cover2Url = cover2Url;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public Integer getKanCountAll() {
		return kanCountAll;
	}

	public void setKanCountAll(Integer kanCountAll) {
		this.kanCountAll = kanCountAll;
	}

	public Integer getKanCount() {
		return kanCount;
	}

	public void setKanCount(Integer kanCount) {
		this.kanCount = kanCount;
	}

	public Integer getKanCountUser() {
		return kanCountUser;
	}

	public void setKanCountUser(Integer kanCountUser) {
		this.kanCountUser = kanCountUser;
	}

	public Integer getHotStatus() {
		return hotStatus;
	}

	public void setHotStatus(Integer hotStatus) {
		this.hotStatus = hotStatus;
	}

	public Integer getNewStatus() {
		return newStatus;
	}

	public void setNewStatus(Integer newStatus) {
		this.newStatus = newStatus;
	}

	public Integer getShowStatus() {
		return showStatus;
	}

	public void setShowStatus(Integer showStatus) {
		this.showStatus = showStatus;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	
	public List<Integer> getStatusids() {
		return statusids;
	}

	public void setStatusids(List<Integer> statusids) {
		this.statusids = statusids;
	}


	public List<String> getUserids() {
		return userids;
	}

	public void setUserids(List<String> userids) {
		this.userids = userids;
	}

	/**
	 * Concatenates every field, including both lists in full. Null fields print as "null", and
	 * large lists make the output long.
	 */
	@Override
	public String toString() {
		return "YanzhiTopic [id=" + id + ", title=" + title + ", type=" + type + ", urlKey=" + urlKey + ", cover1="
				+ cover1 + ", cover1Url=" + cover1Url + ", cover2=" + cover2 + ", cover2Url=" + cover2Url
				+ ", itemCount=" + itemCount + ", kanCountAll=" + kanCountAll + ", kanCount=" + kanCount
				+ ", kanCountUser=" + kanCountUser + ", commentCount=" + commentCount + ", hotStatus=" + hotStatus
				+ ", newStatus=" + newStatus + ", showStatus=" + showStatus + ", seq=" + seq + ", systime=" + systime
				+ ", statusids=" + statusids + ", userids=" + userids + "]";
	}
	
}
