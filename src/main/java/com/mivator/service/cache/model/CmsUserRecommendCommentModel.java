/*
 * Holds one comment record as a flat object that can travel between Android components in a
 * Parcel. It is filled either field by field from a CmsUserRecommendComment entity or by reading
 * back a Parcel written by writeToParcel, and CREATOR connects that Parcel path to the framework.
 * A Parcel carries no field names, so the two parcel methods must use the same field order and the
 * same read/write call for each field. Boxed numbers and the Date go through writeValue/readValue
 * so that null survives. Strings use writeString/readString, and the two User objects use Java
 * serialization.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.CmsUserRecommendComment;
import com.mivator.service.model.entity.User;

import java.util.Date;

/**
 * Every field is a boxed type or an object reference, so any of them may be null. Each one stays
 * null until a constructor or setter assigns it.
 */
public class CmsUserRecommendCommentModel implements Parcelable {
    private Integer id;

    private String fromuserid;

    private Integer topicid;

    private String topicuserid;

    private Integer yn;

    private Integer commenttype;

    private String content;

    private Integer upid;

    private String upuserid;

    private Integer upprivatetype;

    private String upcontent;

    private Integer fromtype;

    private Integer privatetype;

    private Long audioId;

    private Date systime;

    private Integer isVote;

    /**
     * Crosses a Parcel through writeSerializable, so User must be Serializable and is rebuilt as a
     * new object when read. upUser is handled the same way.
     */
    private User fromUser;

    private User upUser;

    private String audioUrl;

    private Integer audioDuration;

    private String audioType;

    private Integer canDelete;

    private Integer anonymous;

    private Integer upAnonymous;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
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

    public Integer getYn() {
        return yn;
    }

    public void setYn(Integer yn) {
        this.yn = yn;
    }

    public Integer getCommenttype() {
        return commenttype;
    }

    public void setCommenttype(Integer commenttype) {
        this.commenttype = commenttype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public Integer getUpprivatetype() {
        return upprivatetype;
    }

    public void setUpprivatetype(Integer upprivatetype) {
        this.upprivatetype = upprivatetype;
    }

    public String getUpcontent() {
        return upcontent;
    }

    public void setUpcontent(String upcontent) {
        this.upcontent = upcontent;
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

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public Date getSystime() {
        return systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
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

    public Integer getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Integer canDelete) {
        this.canDelete = canDelete;
    }

    public Integer getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(Integer anonymous) {
        this.anonymous = anonymous;
    }

    public Integer getUpAnonymous() {
        return upAnonymous;
    }

    public void setUpAnonymous(Integer upAnonymous) {
        this.upAnonymous = upAnonymous;
    }

    public Integer getIsVote() {
        return isVote;
    }

    public void setIsVote(Integer isVote) {
        this.isVote = isVote;
    }

    /**
     * Copies each property of the entity by plain assignment. A null entity does not throw; it
     * leaves every field null and gives an empty model.
     */
    public CmsUserRecommendCommentModel(CmsUserRecommendComment comment) {
        if (null != comment) {
            this.id = comment.getId();
            this.fromuserid = comment.getFromuserid();
            this.topicid = comment.getTopicid();
            this.topicuserid = comment.getTopicuserid();
            this.yn = comment.getYn();
            this.commenttype = comment.getCommenttype();
            this.content = comment.getContent();
            this.upid = comment.getUpid();
            this.upuserid = comment.getUpuserid();
            this.upprivatetype = comment.getUpprivatetype();
            this.upcontent = comment.getUpcontent();
            this.fromtype = comment.getFromtype();
            this.privatetype = comment.getPrivatetype();
            this.audioId = comment.getAudioId();
            this.systime = comment.getSystime();
            this.isVote = comment.getIsVote();
            this.fromUser = comment.getFromUser();
            this.upUser = comment.getUpUser();
            this.audioUrl = comment.getAudioUrl();
            this.audioDuration = comment.getAudioDuration();
            this.audioType = comment.getAudioType();
            this.canDelete = comment.getCanDelete();
            this.anonymous = comment.getAnonymous();
            this.upAnonymous = comment.getUpAnonymous();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each cast matches the boxed
     * type written at that position. readValue returns null wherever null was written. A new field
     * must go at the same position in both methods, or every later field is read from the wrong
     * bytes.
     */
    public CmsUserRecommendCommentModel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromuserid = in.readString();
        this.topicid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.topicuserid = in.readString();
        this.yn = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commenttype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
        this.upid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.upuserid = in.readString();
        this.upprivatetype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.upcontent = in.readString();
        this.fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.privatetype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioId = (Long) in.readValue(Long.class.getClassLoader());
        // Date has no dedicated Parcel call, so writeValue stores it through Java serialization
        // and readValue returns a new Date, or null.
        this.systime = (Date) in.readValue(Date.class.getClassLoader());
        this.isVote = (Integer) in.readValue(Integer.class.getClassLoader());
        // Matches the writeSerializable calls for fromUser and then upUser. A null written there
        // reads back as null.
        this.fromUser = (User) in.readSerializable();
        this.upUser = (User) in.readSerializable();
        this.audioUrl = in.readString();
        this.audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioType = in.readString();
        this.canDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.anonymous = (Integer) in.readValue(Integer.class.getClassLoader());
        this.upAnonymous = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so the output is the same whether or not the parcel is
     * a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.fromuserid);
        dest.writeValue(this.topicid);
        dest.writeString(this.topicuserid);
        dest.writeValue(this.yn);
        dest.writeValue(this.commenttype);
        dest.writeString(this.content);
        dest.writeValue(this.upid);
        dest.writeString(this.upuserid);
        dest.writeValue(this.upprivatetype);
        dest.writeString(this.upcontent);
        dest.writeValue(this.fromtype);
        dest.writeValue(this.privatetype);
        dest.writeValue(this.audioId);
        dest.writeValue(this.systime);
        dest.writeValue(this.isVote);
        dest.writeSerializable(this.fromUser);
        dest.writeSerializable(this.upUser);
        dest.writeString(this.audioUrl);
        dest.writeValue(this.audioDuration);
        dest.writeString(this.audioType);
        dest.writeValue(this.canDelete);
        dest.writeValue(this.anonymous);
        dest.writeValue(this.upAnonymous);
    }

    /**
     * The framework uses this to unparcel. createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an array of null slots of the requested size.
     */
    public static final Parcelable.Creator<CmsUserRecommendCommentModel> CREATOR = new Parcelable.Creator<CmsUserRecommendCommentModel>() {
        @Override
        public CmsUserRecommendCommentModel createFromParcel(Parcel source) {
            return new CmsUserRecommendCommentModel(source);
        }

        @Override
        public CmsUserRecommendCommentModel[] newArray(int size) {
            return new CmsUserRecommendCommentModel[size];
        }
    };
}
