package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 评论 实体
 **/
public class CommentEntity implements IEntity {
    /**
     * A serializable comment entity; the package-private fields can be reached from this package
     * without the accessors.
     */
    Integer audioDuration;
    String audioUrl;
    String audioType;
    private Long audioId;
    private Integer type;
    private String fromuserid;
    private String upuserid;
    private String topicuserid;
    private Integer lid;
    Integer canDelete;
    Integer canReply;
    Integer noticeAuthor;
    /**
     * Every number field is boxed, so a value the response leaves out stays null, not zero.
     */
    private Integer verified;
    private Integer id;
    // 评论级别
    private Integer upid;
    private Integer privatetype;
    // 评论类型
    private Integer commenttype;
    private String content;
    private Integer zancount;
    private Integer zantype;
    private Integer upzantype;
    private Integer isLike;
    private String nickname;
    private Integer topicid;
    private Date systime;
    private String recommenduserid;
    private String upcontent;
    private String messageId;
    String picUrl;
    Integer picHeight;
    Integer picWidth;
    // 转发类型
    private Integer forwardtype;
    // 回复的人
    private String upPic;
    /**
     * upUser is the user being replied to.
     */
    User upUser;
    // 发评论的人
    User fromUser;
    // 作者扩展属性
    User author;
    /**
     * Each of these related-entity fields stays null unless the response fills it.
     */
    DynamicEntity status;
    XingyuEntity saying;
    PostEntity works;
    UserJobEntity offer;
    XyServeEntity warranty;
    UserServeEntity service;
    User talent;
    UploadPictureEntity pic;

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public Long getAudioId() {
        return audioId;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public User getAuthor() {
        return author;
    }

    public Integer getCanDelete() {
        return canDelete;
    }

    public Integer getCanReply() {
        return canReply;
    }

    public Integer getCommenttype() {
        return commenttype;
    }

    public String getContent() {
        return content;
    }

    public Integer getForwardtype() {
        return forwardtype;
    }

    public User getFromUser() {
        return fromUser;
    }

    /**
     * fromtype is declared at the bottom of the class but works like any other field.
     */
    public Integer getFromtype() {
        return fromtype;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public Integer getLid() {
        return lid;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getNoticeAuthor() {
        return noticeAuthor;
    }

    public UserJobEntity getOffer() {
        return offer;
    }

    public UploadPictureEntity getPic() {
        return pic;
    }

    public Integer getPicHeight() {
        return picHeight;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getPicWidth() {
        return picWidth;
    }

    public Integer getPrivatetype() {
        return privatetype;
    }

    public String getRecommenduserid() {
        return recommenduserid;
    }

    public XingyuEntity getSaying() {
        return saying;
    }

    public UserServeEntity getService() {
        return service;
    }

    public DynamicEntity getStatus() {
        return status;
    }

    public Date getSystime() {
        return systime;
    }

    public User getTalent() {
        return talent;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public String getTopicuserid() {
        return topicuserid;
    }

    public Integer getType() {
        return type;
    }

    public String getUpPic() {
        return upPic;
    }

    public User getUpUser() {
        return upUser;
    }

    public String getUpcontent() {
        return upcontent;
    }

    public Integer getUpid() {
        return upid;
    }

    public String getUpuserid() {
        return upuserid;
    }

    public Integer getUpzantype() {
        return upzantype;
    }

    /**
     * Returns fromuserid, so getUserid and getFromuserid always give the same value.
     */
    public String getUserid() {
        return fromuserid;
    }

    public Integer getVerified() {
        return verified;
    }

    public XyServeEntity getWarranty() {
        return warranty;
    }

    public PostEntity getWorks() {
        return works;
    }

    public Integer getZancount() {
        return zancount;
    }

    public Integer getZantype() {
        return zantype;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setCanDelete(Integer canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanReply(Integer canReply) {
        this.canReply = canReply;
    }

    public void setCommenttype(Integer commenttype) {
        this.commenttype = commenttype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForwardtype(Integer forwardtype) {
        this.forwardtype = forwardtype;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Writes the same fromtype field that getFromtype reads.
     */
    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public void setLid(Integer lid) {
        this.lid = lid;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoticeAuthor(Integer noticeAuthor) {
        this.noticeAuthor = noticeAuthor;
    }

    public void setOffer(UserJobEntity offer) {
        this.offer = offer;
    }

    public void setPic(UploadPictureEntity pic) {
        this.pic = pic;
    }

    public void setPicHeight(Integer picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicWidth(Integer picWidth) {
        this.picWidth = picWidth;
    }

    public void setPrivatetype(Integer privatetype) {
        this.privatetype = privatetype;
    }

    public void setRecommenduserid(String recommenduserid) {
        this.recommenduserid = recommenduserid;
    }

    public void setSaying(XingyuEntity saying) {
        this.saying = saying;
    }

    public void setService(UserServeEntity service) {
        this.service = service;
    }

    public void setStatus(DynamicEntity status) {
        this.status = status;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public void setTalent(User talent) {
        this.talent = talent;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public void setTopicuserid(String topicuserid) {
        this.topicuserid = topicuserid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpPic(String upPic) {
        this.upPic = upPic;
    }

    public void setUpUser(User upUser) {
        this.upUser = upUser;
    }

    public void setUpcontent(String upcontent) {
        this.upcontent = upcontent;
    }

    public void setUpid(Integer upid) {
        this.upid = upid;
    }

    public void setUpuserid(String upuserid) {
        this.upuserid = upuserid;
    }

    public void setUpzantype(Integer upzantype) {
        this.upzantype = upzantype;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public void setWarranty(XyServeEntity warranty) {
        this.warranty = warranty;
    }

    public void setWorks(PostEntity works) {
        this.works = works;
    }

    public void setZancount(Integer zancount) {
        this.zancount = zancount;
    }

    public void setZantype(Integer zantype) {
        this.zantype = zantype;
    }

    /**
     * Fixed serial id, so renaming or retyping fields breaks serialized copies already stored.
     */
    private static final long serialVersionUID = -9182730244582995178L;
    /**
     * Declared after serialVersionUID; its place in the class has no effect on serialization.
     */
    private Integer fromtype;
}
