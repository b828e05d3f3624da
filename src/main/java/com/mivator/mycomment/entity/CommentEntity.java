/*
 * Data holder for one comment in the comment list: its author, text, time, pictures, audio, the
 * item it answers and the topic it belongs to. It extends the data-binding observable base. Eleven
 * setters (fromtype, consumeLevel, logo, pic, type, payUser, content, userid, topic, systime,
 * isComment) call notifyPropertyChanged after storing, so views bound to those properties refresh.
 * Every other setter only stores the value. Numeric fields are boxed Integer and can be null,
 * except mastertype and commenttype, which are primitive int.
 */
package com.mivator.mycomment.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Fields have package access rather than private, so other classes in this package can assign them
 * directly, which skips the setters and any change notification.
 */
public class CommentEntity extends BaseObservable implements IEntity {

    /**
     * The audio accessors return whatever was stored, including null, with no default applied.
     */
    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Returns the boxed value, which is null until set; assigning it to an int unboxes it and
     * throws NullPointerException when it is null.
     */
    public Integer getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getCpicUrl() {
        return cpicUrl;
    }

    public void setCpicUrl(String cpicUrl) {
        this.cpicUrl = cpicUrl;
    }

    /**
     * Width and height are boxed and may be null, so any size calculation must check them before
     * unboxing.
     */
    public Integer getCpicWidth() {
        return cpicWidth;
    }

    public void setCpicWidth(Integer cpicWidth) {
        this.cpicWidth = cpicWidth;
    }

    public Integer getCpicHeight() {
        return cpicHeight;
    }

    public void setCpicHeight(Integer cpicHeight) {
        this.cpicHeight = cpicHeight;
    }

    /**
     * Stores only, so views bound to this property are not told of the change.
     */
    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    public Integer getPicType() {
        return picType;
    }

    public String getUpAudioType() {
        return upAudioType;
    }

    public void setUpAudioType(String upAudioType) {
        this.upAudioType = upAudioType;
    }

    public String getUpAudioUrl() {
        return upAudioUrl;
    }

    public void setUpAudioUrl(String upAudioUrl) {
        this.upAudioUrl = upAudioUrl;
    }

    public Integer getUpAudioDuration() {
        return upAudioDuration;
    }

    public void setUpAudioDuration(Integer upAudioDuration) {
        this.upAudioDuration = upAudioDuration;
    }

    /**
     * Primitive int, so it reads 0 when never set, and a missing value cannot be told apart from
     * an explicit 0.
     */
    public int getMastertype() {
        return mastertype;
    }

    public void setMastertype(int mastertype) {
        this.mastertype = mastertype;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Same as mastertype: a primitive int that defaults to 0.
     */
    public int getCommenttype() {
        return commenttype;
    }

    public void setCommenttype(int commenttype) {
        this.commenttype = commenttype;
    }


    /**
     * Fields about the topic and its author, declared between accessors; like the other reference
     * fields they are null until set.
     */
    Integer canReply;
    Integer canDelete;
    String topicUserNickname;
    Integer privatetype;
    Integer topictype;
    Integer topicUserLevel;
    Integer topicUserVerified;
    Integer topicUserPayUser;
    Integer topicUserConsumLevel;
    String topicuserid;

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    /**
     * Backing field for the topic content accessors above; Java allows a field to be declared
     * after the methods that use it.
     */
    String topicContent;

    public String getTopicUserNickname() {
        return topicUserNickname;
    }

    public void setTopicUserNickname(String topicUserNickname) {
        this.topicUserNickname = topicUserNickname;
    }

    public Integer getPrivatetype() {
        return privatetype;
    }

    public void setPrivatetype(Integer privatetype) {
        this.privatetype = privatetype;
    }

    public Integer getTopictype() {
        return topictype;
    }

    public void setTopictype(Integer topictype) {
        this.topictype = topictype;
    }

    public Integer getTopicUserLevel() {
        return topicUserLevel;
    }

    public void setTopicUserLevel(Integer topicUserLevel) {
        this.topicUserLevel = topicUserLevel;
    }

    public Integer getTopicUserVerified() {
        return topicUserVerified;
    }

    public void setTopicUserVerified(Integer topicUserVerified) {
        this.topicUserVerified = topicUserVerified;
    }

    public Integer getTopicUserPayUser() {
        return topicUserPayUser;
    }

    public void setTopicUserPayUser(Integer topicUserPayUser) {
        this.topicUserPayUser = topicUserPayUser;
    }

    public Integer getTopicUserConsumLevel() {
        return topicUserConsumLevel;
    }

    public void setTopicUserConsumLevel(Integer topicUserConsumLevel) {
        this.topicUserConsumLevel = topicUserConsumLevel;
    }

    public String getTopicuserid() {
        return topicuserid;
    }

    public void setTopicuserid(String topicuserid) {
        this.topicuserid = topicuserid;
    }

    /**
     * Boxed flag; use a null check or equals rather than unboxing, since an unset value is null.
     */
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
     * Backing fields for the media, picture and type accessors at the top of the class.
     */
    String audioType;
    String audioUrl;
    Integer audioDuration;
    String cpicUrl;
    Integer cpicWidth;
    Integer cpicHeight;
    Integer picType;
    String upAudioType;
    String upAudioUrl;
    Integer upAudioDuration;
    int mastertype;
    String picUrl;
    int commenttype;

    /**
     * Remaining comment fields, exposed by the accessors below.
     */
    Integer dtopicid;
    String fromuserid;
    Integer fromtype;
    Integer consumeLevel;
    String consumeLevelName;
    Integer id;
    String logo;
    String pic;
    Integer upid;
    Integer type;
    Integer level;
    Integer payUser;
    String content;
    /**
     * Mutable Date; getSystime returns this same reference, so changing the returned object alters
     * the entity without any change notification.
     */
    Date systime;
    String nickName;
    String userid;
    String upNickName;
    String upuserid;
    Integer upzantype;
    Integer isComment;
    Integer hostUser;
    Integer userLevel;
    Integer topicid;
    String levelName;
    Integer verified;
    String topic;
    Integer isReply;

    public Integer getDtopicid() {
        return dtopicid;
    }

    public void setDtopicid(Integer dtopicid) {
        this.dtopicid = dtopicid;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public Integer getFromtype() {
        return fromtype;
    }

    /**
     * Assigns first, then notifies, so any listener that reads through getFromtype sees the new
     * value.
     */
    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
        notifyPropertyChanged(BR.fromtype);
    }

    public Integer getConsumeLevel() {
        return consumeLevel;
    }

    /**
     * Notifies for consumeLevel, but setConsumeLevelName below does not, so a change to the name
     * alone is not pushed to bound views.
     */
    public void setConsumeLevel(Integer consumeLevel) {
        this.consumeLevel = consumeLevel;
        notifyPropertyChanged(BR.consumeLevel);
    }

    public String getConsumeLevelName() {
        return consumeLevelName;
    }

    public void setConsumeLevelName(String consumeLevelName) {
        this.consumeLevelName = consumeLevelName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
        notifyPropertyChanged(BR.logo);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
        notifyPropertyChanged(BR.pic);
    }

    public Integer getUpid() {
        return upid;
    }

    public void setUpid(Integer upid) {
        this.upid = upid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Unlike setType above, this stores without notifying.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getPayUser() {
        return payUser;
    }

    public void setPayUser(Integer payUser) {
        this.payUser = payUser;
        notifyPropertyChanged(BR.payUser);
    }

    public String getContent() {
        return content;
    }

    /**
     * Notifies for content, so a view bound to the text picks up a new value.
     */
    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Stores without notifying, while setUserid below does notify.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
        notifyPropertyChanged(BR.userid);
    }

    public String getUpNickName() {
        return upNickName;
    }

    public void setUpNickName(String upNickName) {
        this.upNickName = upNickName;
    }

    public String getUpuserid() {
        return upuserid;
    }

    public void setUpuserid(String upuserid) {
        this.upuserid = upuserid;
    }

    public Integer getUpzantype() {
        return upzantype;
    }

    public void setUpzantype(Integer upzantype) {
        this.upzantype = upzantype;
    }

    public Integer getHostUser() {
        return hostUser;
    }

    public void setHostUser(Integer hostUser) {
        this.hostUser = hostUser;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
        notifyPropertyChanged(BR.topic);
    }

    public Date getSystime() {
        return systime;
    }

    /**
     * Fires a notification even when the same Date instance is passed again, since no equality
     * check is made.
     */
    public void setSystime(Date systime) {
        this.systime = systime;
        notifyPropertyChanged(BR.systime);
    }

    public Integer getIsComment() {
        return isComment;
    }

    /**
     * Notifies for isComment; setIsReply below only stores its value.
     */
    public void setIsComment(Integer isComment) {
        this.isComment = isComment;
        notifyPropertyChanged(BR.isComment);
    }

    public Integer getIsReply() {
        return isReply;
    }

    public void setIsReply(Integer isReply) {
        this.isReply = isReply;
    }
}
