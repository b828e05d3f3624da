/*
 * Serializable post entity used both as a request and as a reply. As a request, TimeLineManager
 * sets only its id. As a reply it carries the author, counter, tags, items, comments, zans and
 * related content. Nearly every field is a nullable wrapper or list read through a getter. Only
 * id, title, coverPic, classid, tradeid, posttype, author, tags, items, comments, zans and
 * messageId also have setters.
 */
package com.mivator.service.model.entity;

import com.mivator.service.cache.model.BaseIdNameData;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.ZanData;
import com.mivator.service.model.vo.upload.UploadPicture;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Post implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userid;
	private Integer fromtype;
	private String title;
	private String coverpath;
	/**
	 * coverpath and coverPic are separate fields; setCoverPic changes only coverPic and leaves
	 * getCoverpath as it was.
	 */
	private UploadPicture coverPic;
	private Integer classid;
	private Integer tradeid;
	private Integer displaytype;
	private Integer status;
	private Integer isindex;
	private Integer isdel;
	private Integer statusCms;
	private Integer posttype;
	private Integer istop;
	private Integer star;
	private String group;
	private Integer hasFavor;
	private Integer alreadyZan;
	/**
	 * updatetime, systime and sortTime are stored independently; none is derived from another
	 * here.
	 */
	private Date updatetime;
	private Date systime;
	private Date sortTime;
	private String url;
	private String weiboUrl;
	private Integer forwardCount;
	private Integer isVideo;
	private String pic;
	/**
	 * pic, pics and picCount are stored independently; nothing here keeps the count equal to the
	 * list size.
	 */
	private List<String> pics;
	private Integer width;
	private Integer height;
	private Integer picCount;
	private Integer typeid;
	private User author;
	private PostCounter counter;
	private List<String> tags;
	/**
	 * items holds the post's PostItem entries, and setItems replaces the whole list.
	 */
	private List<PostItem> items;
	private List<XyComment> comments;
	private List<ZanData> zans;
	private String messageId;
	private Integer hasPrivate;
	private Integer subscribed;
	private String reason;
	private Integer reasonType;
	private Integer size;
	/**
	 * hasMoreHotComments is an Integer flag kept beside the hotComments list; either may be null.
	 */
	private Integer hasMoreHotComments;
	private List<XyComment> hotComments;
	private List<User> relatedUsers;
	private List<DynamicData> relatedHots;
	private String relatedTitle;
	/**
	 * isRecommend is a primitive int, so it reads 0 when never set, unlike the nullable Integer
	 * fields. TimeLineManager copies it straight into a Bundle int.
	 */
	private int isRecommend;
	private List<BaseIdNameData> relatedTags;
	private Integer dynamicid;
	private Integer top;
	private Integer visitCount;

	/**
	 * May return null; unboxing the result to int then throws NullPointerException.
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Setting id alone is enough to build the request TimeLineManager sends for a post's details.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public Integer getFromtype() {
		return fromtype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCoverpath() {
		return coverpath;
	}

	public UploadPicture getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(UploadPicture coverPic) {
		this.coverPic = coverPic;
	}

	public Integer getClassid() {
		return classid;
	}

	public void setClassid(Integer classid) {
		this.classid = classid;
	}

	public Integer getTradeid() {
		return tradeid;
	}

	public void setTradeid(Integer tradeid) {
		this.tradeid = tradeid;
	}

	public Integer getDisplaytype() {
		return displaytype;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getIsindex() {
		return isindex;
	}

	public Integer getIsdel() {
		return isdel;
	}

	public Integer getStatusCms() {
		return statusCms;
	}

	public Integer getPosttype() {
		return posttype;
	}

	public void setPosttype(Integer posttype) {
		this.posttype = posttype;
	}

	public Integer getIstop() {
		return istop;
	}

	public Integer getStar() {
		return star;
	}

	public String getGroup() {
		return group;
	}

	public Integer getHasFavor() {
		return hasFavor;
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

	public Date getSortTime() {
		return sortTime;
	}

	public String getUrl() {
		return url;
	}

	public String getWeiboUrl() {
		return weiboUrl;
	}

	public Integer getForwardCount() {
		return forwardCount;
	}

	public Integer getIsVideo() {
		return isVideo;
	}

	public String getPic() {
		return pic;
	}

	public List<String> getPics() {
		return pics;
	}

	public Integer getWidth() {
		return width;
	}

	public Integer getHeight() {
		return height;
	}

	public Integer getPicCount() {
		return picCount;
	}

	public Integer getTypeid() {
		return typeid;
	}

	public User getAuthor() {
		return author;
	}

	public void setAuthor(User author) {
		this.author = author;
	}

	public PostCounter getCounter() {
		return counter;
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getTags;
	 * setItems, setComments and setZans do the same.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public List<PostItem> getItems() {
		return items;
	}

	public void setItems(List<PostItem> items) {
		this.items = items;
	}

	public List<XyComment> getComments() {
		return comments;
	}

	public void setComments(List<XyComment> comments) {
		this.comments = comments;
	}

	public List<ZanData> getZans() {
		return zans;
	}

	public void setZans(List<ZanData> zans) {
		this.zans = zans;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Integer getHasPrivate() {
		return hasPrivate;
	}

	public Integer getSubscribed() {
		return subscribed;
	}

	public String getReason() {
		return reason;
	}

	public Integer getReasonType() {
		return reasonType;
	}

	public Integer getSize() {
		return size;
	}

	public Integer getHasMoreHotComments() {
		return hasMoreHotComments;
	}

	public List<XyComment> getHotComments() {
		return hotComments;
	}

	public List<User> getRelatedUsers() {
		return relatedUsers;
	}

	public List<DynamicData> getRelatedHots() {
		return relatedHots;
	}

	/**
	 * relatedTitle is what TimeLineManager sends as the "TITLE" extra of a detail reply.
	 */
	public String getRelatedTitle() {
		return relatedTitle;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public List<BaseIdNameData> getRelatedTags() {
		return relatedTags;
	}

	public Integer getDynamicid() {
		return dynamicid;
	}

	public Integer getTop() {
		return top;
	}

	public Integer getVisitCount() {
		return visitCount;
	}
}
