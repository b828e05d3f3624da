/*
 * Serializable data holder for one comment record. It combines private scalar fields with
 * package-private references to related objects: several User fields, a Post, a Xingyu, a
 * UserServe, a UserJob, an XyServe, a Dynamic and an UploadPicture. Every accessor reads or writes
 * exactly one field with no checks or copies, so every value, including the boxed Integer flags,
 * is null until it is set. getUserid is the only accessor that doesn't match a field name: it
 * reads fromuserid and has no setter.
 */
package com.mivator.service.model.entity;

import com.mivator.service.model.vo.upload.UploadPicture;

import java.io.Serializable;
import java.util.Date;

public class XyComment implements Serializable {

  /**
   * Keep this value fixed so that instances serialized earlier still deserialize; changing it
   * makes ObjectInputStream reject those streams with InvalidClassException.
   */
  private static final long serialVersionUID = -9182730244582995178L;
  /**
   * Every number here is boxed, so a field never set stays null rather than zero, and unboxing it
   * into an int throws NullPointerException.
   */
  private Integer id;
  private Integer topicid;
  /**
   * User identifiers in this class are Strings while record ids such as topicid and upid are
   * Integers; keep that split when comparing them with other entities such as XyServe.userid.
   */
  private String topicuserid;
  private Integer type;
  private Integer commenttype;
  private String fromuserid;
  private String content;
  private Integer zantype;
  /**
   * The up-prefixed fields hold a second id, user id, content and zantype beside the comment's own
   * values, and upUser and upPic belong with them; each is independent, so setting one fills none
   * of the others.
   */
  private Integer upid;
  private String upuserid;
  private String upcontent;
  private Integer upzantype;
  private Integer fromtype;
  private Integer privatetype;
  private Date systime;
  private Integer forwardtype;
  /**
   * Long, unlike the Integer ids around it; audioUrl, audioDuration and audioType are separate
   * fields and are not derived from it here.
   */
  private Long audioId;
  private String nickname;
  private Integer lid;
  private Integer verified;

  /**
   * These fields have no access modifier, so any class in this package can read or assign them
   * directly, bypassing the setters. Serializing the comment writes each non-null one with it, and
   * a referenced type that doesn't implement Serializable makes writeObject throw
   * NotSerializableException.
   */
  User fromUser;
  User upUser;
  User author;
  Post works;
  Xingyu saying;
  User talent;
  UserServe service;
  UserJob offer;
  /**
   * XyServe in turn holds a List of XyComment, so a comment and a service can point at each other;
   * Java serialization writes such a cycle once and uses back-references.
   */
  XyServe warranty;
  Dynamic status;
  //回复权限
  Integer canReply;
  //删除权限
  Integer canDelete;
  String audioUrl;
  Integer audioDuration;
  String audioType;
  /**
   * picUrl, picWidth and picHeight are stored apart from pic below; setting pic doesn't change
   * them, and setting them doesn't change pic.
   */
  String picUrl;
  Integer picWidth;
  Integer picHeight;
  
  Integer noticeAuthor;
  private String recommenduserid;
  
  private String messageId;
  
  /**
   * A stored number only, not computed from anything in this class.
   */
  private Integer zancount;
  UploadPicture pic;
  private String upPic;
  
  private Integer isLike;	//是否喜欢
public Integer getIsLike() {
	return isLike;
}

public void setIsLike(Integer isLike) {
	this.isLike = isLike;
}

public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getTopicid() {
    return topicid;
  }

  public void setTopicid(Integer topicid) {
    this.topicid = topicid;
  }

  public String getTopicuserid() {
    return topicuserid;
  }

  public void setTopicuserid(String topicuserid) {
    this.topicuserid = topicuserid;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public Integer getCommenttype() {
    return commenttype;
  }

  public void setCommenttype(Integer commenttype) {
    this.commenttype = commenttype;
  }

  public String getFromuserid() {
    return fromuserid;
  }

  public void setFromuserid(String fromuserid) {
    this.fromuserid = fromuserid;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public Integer getZantype() {
    return zantype;
  }

  public void setZantype(Integer zantype) {
    this.zantype = zantype;
  }

  public Integer getUpid() {
    return upid;
  }

  public void setUpid(Integer upid) {
    this.upid = upid;
  }

  public String getUpuserid() {
    return upuserid;
  }

  public void setUpuserid(String upuserid) {
    this.upuserid = upuserid;
  }

  public String getUpcontent() {
    return upcontent;
  }

  public void setUpcontent(String upcontent) {
    this.upcontent = upcontent;
  }

  public Integer getUpzantype() {
    return upzantype;
  }

  public void setUpzantype(Integer upzantype) {
    this.upzantype = upzantype;
  }

  public Integer getFromtype() {
    return fromtype;
  }

  public void setFromtype(Integer fromtype) {
    this.fromtype = fromtype;
  }

  public Integer getPrivatetype() {
    return privatetype;
  }

  public void setPrivatetype(Integer privatetype) {
    this.privatetype = privatetype;
  }

  public Date getSystime() {
    return systime;
  }

  public void setSystime(Date systime) {
    this.systime = systime;
  }

  public Integer getForwardtype() {
    return forwardtype;
  }

  public void setForwardtype(Integer forwardtype) {
    this.forwardtype = forwardtype;
  }

  public Long getAudioId() {
    return audioId;
  }

  public void setAudioId(Long audioId) {
    this.audioId = audioId;
  }

  public User getFromUser() {
    return fromUser;
  }

  public void setFromUser(User fromUser) {
    this.fromUser = fromUser;
  }

  public User getUpUser() {
    return upUser;
  }

  public void setUpUser(User upUser) {
    this.upUser = upUser;
  }

  public User getAuthor() {
    return author;
  }

  public void setAuthor(User author) {
    this.author = author;
  }


  public Post getWorks() {
    return works;
  }

  public void setWorks(Post works) {
    this.works = works;
  }

  public Xingyu getSaying() {
    return saying;
  }

  public void setSaying(Xingyu saying) {
    this.saying = saying;
  }

  public User getTalent() {
    return talent;
  }

  public void setTalent(User talent) {
    this.talent = talent;
  }

  public UserServe getService() {
    return service;
  }

  public void setService(UserServe service) {
    this.service = service;
  }

  public UserJob getOffer() {
    return offer;
  }

  public void setOffer(UserJob offer) {
    this.offer = offer;
  }

  public XyServe getWarranty() {
    return warranty;
  }

  public void setWarranty(XyServe warranty) {
    this.warranty = warranty;
  }

  public Dynamic getStatus() {
    return status;
  }

  public void setStatus(Dynamic status) {
    this.status = status;
  }

  public Integer getCanReply() {
    return canReply;
  }

  public void setCanReply(Integer canReply) {
    this.canReply = canReply;
  }

  public Integer getCanDelete() {
    return canDelete;
  }

  public void setCanDelete(Integer canDelete) {
    this.canDelete = canDelete;
  }

  /**
   * Alias for getFromuserid with no matching setter, so by JavaBeans rules userid is a read-only
   * property; the commenter's id can only be written through setFromuserid.
   */
  public String getUserid() {
    return fromuserid;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public Integer getLid() {
    return lid;
  }

  public void setLid(Integer lid) {
    this.lid = lid;
  }

  public Integer getVerified() {
    return verified;
  }

  public void setVerified(Integer verified) {
    this.verified = verified;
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

  public Integer getNoticeAuthor() {
    return noticeAuthor;
  }

  public void setNoticeAuthor(Integer noticeAuthor) {
    this.noticeAuthor = noticeAuthor;
  }

  public String getRecommenduserid() {
    return recommenduserid;
  }

  public void setRecommenduserid(String recommenduserid) {
    this.recommenduserid = recommenduserid;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public Integer getZancount() {
    return zancount;
  }

  public void setZancount(Integer zancount) {
    this.zancount = zancount;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public Integer getPicWidth() {
    return picWidth;
  }

  public void setPicWidth(Integer picWidth) {
    this.picWidth = picWidth;
  }

  public Integer getPicHeight() {
    return picHeight;
  }

  public void setPicHeight(Integer picHeight) {
    this.picHeight = picHeight;
  }

  /**
   * Returns the stored object itself, so changes a caller makes to it show up in this comment.
   */
  public UploadPicture getPic() {
    return pic;
  }

  public void setPic(UploadPicture pic) {
    this.pic = pic;
  }

  public String getUpPic() {
    return upPic;
  }

  public void setUpPic(String upPic) {
    this.upPic = upPic;
  }

}
