/*
 * Mutable serializable bean for one Xingyu record, holding stored columns such as content, counts
 * and type codes. It also holds attached users, a Post, pictures, comments, zans, and audio, video
 * and location data, which callers fill in. Getters return fields as stored, and setters replace
 * them with the given reference without copying. Only images and comments start as empty
 * ArrayLists; every other reference field reads null until set.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.dynamic.ZanData;
import com.mivator.service.model.vo.upload.UploadPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Xingyu implements Serializable {

	/**
	 * Keeps the serialized form stable; changing this value makes previously serialized Xingyu
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = -7242337606234060056L;

	private Integer id;

	private Integer dyid; //动态id

	private Integer bizid; //关联业务id

	private String userid;

	private String content;

	private String topicid;

	private Integer showtype;

	/**
	 * commentcount and zancount are stored numbers, not derived from the comments or zans lists,
	 * so a record may carry a commentcount of 5 with an empty comments list until a caller loads
	 * the comments.
	 */
	private Integer commentcount;

	private Integer zancount;

	private Integer fromtype;

	private Date systime;

	private Integer xingyutype;
	
	/**
	 * audioId is a Long, while the audio url, duration, type and play count are separate fields;
	 * setting the id does not fill them in.
	 */
	private Long audioId;

	/**
	 * pics holds UploadPicture objects and starts null, unlike images, which holds XingyuPic
	 * objects and starts empty. On a new instance, getImages().size() is 0 but getPics() is null.
	 */
	private  List<UploadPicture> pics; 

	private Integer shareToWeibo;

	/**
	 * zans is package-private and null by default, so iterating it without a null check throws
	 * NullPointerException on a new instance.
	 */
	List<ZanData> zans;

	private Integer alreadyZan;

	/**
	 * The empty list lets callers add to getImages() directly; calling setImages(null) replaces
	 * it, after which getImages() returns null.
	 */
	List<XingyuPic> images = new ArrayList<XingyuPic>();

	/**
	 * user and toUser are two separate User references; nothing here requires them to differ or to
	 * be set together.
	 */
	User user;

	User toUser;

	Post works;

	/**
	 * comments begins empty and, like images, is returned by reference, so adding through
	 * getComments() changes this object.
	 */
	List<XyComment> comments = new ArrayList<XyComment>();

	Integer forwardCount;

	String audioUrl;

	Integer audioDuration;

	String audioType;

	Integer audioPlayTimes;
	
	private String messageId;

	private Integer dynamicCount;
	
	String url;
	
	String weiboUrl;
	
	/**
	 * videoId is a Long and uploadVideoId is a separate String; the two are stored independently,
	 * and neither is derived from the other.
	 */
	private Long videoId;
	
	String uploadVideoId;
	
	String videoUrl;
	
	Integer videoDuration;
	
	String videoPicUrl;
	
	String image;
	
	/**
	 * lat and lon are boxed Doubles that stay null until set, so unboxing them, as in a distance
	 * calculation, throws NullPointerException if their setters never ran. enableLoc is stored
	 * apart from them and neither clears nor guards them.
	 */
	private Double lat;
	
	private Double lon;
	
	private String loc;
	
	private Integer enableLoc;

	public Integer getDyid() {
		return dyid;
	}

	public void setDyid(Integer dyid) {
		this.dyid = dyid;
	}

	public Integer getBizid() {
		return bizid;
	}

	public void setBizid(Integer bizid) {
		this.bizid = bizid;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getShowtype() {
		return showtype;
	}

	public void setShowtype(Integer showtype) {
		this.showtype = showtype;
	}

	public Integer getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}

	public Integer getZancount() {
		return zancount;
	}

	public void setZancount(Integer zancount) {
		this.zancount = zancount;
	}

	public Integer getFromtype() {
		return fromtype;
	}

	public void setFromtype(Integer fromtype) {
		this.fromtype = fromtype;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public Integer getXingyutype() {
		return xingyutype;
	}

	public void setXingyutype(Integer xingyutype) {
		this.xingyutype = xingyutype;
	}

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public Long getAudioId() {
		return audioId;
	}

	public void setAudioId(Long audioId) {
		this.audioId = audioId;
	}

	/**
	 * Returns the live list, not a copy; by default it is the empty ArrayList created with the
	 * object.
	 */
	public List<XingyuPic> getImages() {
		return images;
	}

	public void setImages(List<XingyuPic> images) {
		this.images = images;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getToUser() {
		return toUser;
	}

	public void setToUser(User toUser) {
		this.toUser = toUser;
	}

	public Post getWorks() {
		return works;
	}

	public void setWorks(Post works) {
		this.works = works;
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

	public List<UploadPicture> getPics() {
		return pics;
	}

	public void setPics(List<UploadPicture> pics) {
		this.pics = pics;
	}

	public Integer getShareToWeibo() {
		return shareToWeibo;
	}

	public void setShareToWeibo(Integer shareToWeibo) {
		this.shareToWeibo = shareToWeibo;
	}

	public Integer getAlreadyZan() {
		return alreadyZan;
	}

	public void setAlreadyZan(Integer alreadyZan) {
		this.alreadyZan = alreadyZan;
	}

	public Integer getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(Integer forwardCount) {
		this.forwardCount = forwardCount;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public Integer getAudioDuration() {
		return audioDuration;
	}

	public void setAudioDuration(Integer audioDuration) {
		this.audioDuration = audioDuration;
	}

	public String getAudioType() {
		return audioType;
	}

	public void setAudioType(String audioType) {
		this.audioType = audioType;
	}

	public Integer getAudioPlayTimes() {
		return audioPlayTimes;
	}

	public void setAudioPlayTimes(Integer audioPlayTimes) {
		this.audioPlayTimes = audioPlayTimes;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Integer getDynamicCount() {
		return dynamicCount;
	}

	public void setDynamicCount(Integer dynamicCount) {
		this.dynamicCount = dynamicCount;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWeiboUrl() {
		return weiboUrl;
	}

	public void setWeiboUrl(String weiboUrl) {
		this.weiboUrl = weiboUrl;
	}

	public Long getVideoId() {
		return videoId;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
	}

	public String getUploadVideoId() {
		return uploadVideoId;
	}

	public void setUploadVideoId(String uploadVideoId) {
		this.uploadVideoId = uploadVideoId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Integer getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(Integer videoDuration) {
		this.videoDuration = videoDuration;
	}

	public String getVideoPicUrl() {
		return videoPicUrl;
	}

	public void setVideoPicUrl(String videoPicUrl) {
		this.videoPicUrl = videoPicUrl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public Integer getEnableLoc() {
		return enableLoc;
	}

	public void setEnableLoc(Integer enableLoc) {
		this.enableLoc = enableLoc;
	}

}
