/*
 * Holds one comment on a recommendation topic: the text and privacy flags, the reply target in the
 * up* fields, audio attachment data, and the sending user and replied-to user as nested
 * StarContactModel objects. The entity constructor copies the scalar fields directly and wraps
 * each user only when one is present. writeToParcel and the Parcel constructor must keep the same
 * field order, and the nested users travel through writeValue/readValue, which record each value's
 * type so that a null user survives the trip.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.CmsUserRecommendComment;

import java.util.Date;

public class UserRecommendCommentModel implements  Parcelable{
    public Integer id ;

    public String fromuserid ;

    public Integer topicid ;

    public String topicuserid ;

    public Integer yn ;

    public Integer commenttype ;

    public String content ;

    public Integer upid ;

    public String upuserid ;

    public Integer upprivatetype ;

    public String upcontent ;

    public Integer fromtype ;

    public Integer privatetype ;
    
    /**
     * Unlike the other numeric fields this is a Long, so its readValue result must be cast to Long
     * and never to Integer.
     */
    public Long audioId;
    
    public Date systime ;

    public Integer isVote ;

    /**
     * fromUser and upUser stay null when the entity has no matching user, so readers of this model
     * must check them.
     */
    public StarContactModel fromUser;

    public StarContactModel upUser;

	public String audioUrl;
	public Integer audioDuration;
	public String audioType;
	public Integer canDelete;
	public Integer anonymous;
	public Integer upAnonymous;
	public UserRecommendCommentModel() {
		super();
	}
	/**
	 * The entity must be non-null; each getter is read once and its value assigned directly.
	 */
	public UserRecommendCommentModel(CmsUserRecommendComment entity) {
	    super();
	    this.id = entity.getId();
	    this.fromuserid = entity.getFromuserid();
	    this.topicid = entity.getTopicid();
	    this.topicuserid = entity.getTopicuserid();
	    this.yn = entity.getYn();
	    this.commenttype = entity.getCommenttype();
	    this.content = entity.getContent();
	    this.upid = entity.getUpid();
	    this.upuserid = entity.getUpuserid();
	    this.upprivatetype = entity.getUpprivatetype();
	    this.upcontent = entity.getUpcontent();
	    this.fromtype = entity.getFromtype();
	    this.privatetype = entity.getPrivatetype();
	    this.audioId = entity.getAudioId();
	    this.systime = entity.getSystime();
	    this.isVote = entity.getIsVote();
	    // The null checks stop a missing user from being passed to the StarContactModel
	    // constructor, and leave the field null instead.
	    if(entity.getFromUser()!=null) {
	    	this.fromUser = new StarContactModel(entity.getFromUser());
	    }
	    if(entity.getUpUser()!=null) {
	    	this.upUser = new StarContactModel(entity.getUpUser());
	    }
		// Field order does not matter in this constructor, but in the parcel these audio and
		// anonymity fields must stay last on both sides.
		this.audioUrl = entity.getAudioUrl();
		this.audioDuration = entity.getAudioDuration();
		this.audioType = entity.getAudioType();
		this.canDelete = entity.getCanDelete();
		this.anonymous = entity.getAnonymous();
		this.upAnonymous = entity.getUpAnonymous();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Mirrors writeToParcel field for field; adding a field means inserting it at the same
	 * position in both methods.
	 */
	public UserRecommendCommentModel(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
	    fromuserid = in.readString();
	    topicid = (Integer) in.readValue(Integer.class.getClassLoader());
	    topicuserid = in.readString();
	    yn = (Integer) in.readValue(Integer.class.getClassLoader());
	    commenttype = (Integer) in.readValue(Integer.class.getClassLoader());
	    content = in.readString();
	    upid = (Integer) in.readValue(Integer.class.getClassLoader());
	    upuserid = in.readString();
	    upprivatetype = (Integer) in.readValue(Integer.class.getClassLoader());
	    upcontent = in.readString();
	    fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
	    privatetype = (Integer) in.readValue(Integer.class.getClassLoader());
	    // audioId is read as a boxed value, so it stays null when it was written as null.
	    audioId = (Long) in.readValue(Long.class.getClassLoader());
	    systime = (Date) in.readValue(Date.class.getClassLoader());
	    isVote = (Integer) in.readValue(Integer.class.getClassLoader());
	    // Uses StarContactModel's class loader so readValue can resolve the nested object's class;
	    // a user written as null is read back as null.
	    fromUser = (StarContactModel) in.readValue(StarContactModel.class.getClassLoader());
	    upUser = (StarContactModel) in.readValue(StarContactModel.class.getClassLoader());
	    audioUrl =  in.readString();
        audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
		audioType = in.readString();
		canDelete = (Integer) in.readValue(Integer.class.getClassLoader());
		anonymous = (Integer) in.readValue(Integer.class.getClassLoader());
		upAnonymous = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
	    dest.writeString(fromuserid);
	    dest.writeValue(topicid);
	    dest.writeString(topicuserid);
	    dest.writeValue(yn);
	    dest.writeValue(commenttype);
	    dest.writeString(content);
	    dest.writeValue(upid);
	    dest.writeString(upuserid);
	    dest.writeValue(upprivatetype);
	    dest.writeString(upcontent);
	    dest.writeValue(fromtype);
	    dest.writeValue(privatetype);
	    // writeValue keeps audioId boxed, so a comment without audio can be parcelled with a null
	    // value.
	    dest.writeValue(audioId);
	    dest.writeValue(systime);
	    dest.writeValue(isVote);
	    // The users are written after isVote and before audioUrl, which is the same position the
	    // Parcel constructor reads them from.
	    dest.writeValue(fromUser);
	    dest.writeValue(upUser);
	    dest.writeString(audioUrl);
	    dest.writeValue(audioDuration);
	    dest.writeString(audioType);
	    dest.writeValue(canDelete);
	    dest.writeValue(anonymous);
	    dest.writeValue(upAnonymous);
	}
	public static final Parcelable.Creator<UserRecommendCommentModel> CREATOR = new Parcelable.Creator<UserRecommendCommentModel>() {
		@Override
		public UserRecommendCommentModel createFromParcel(Parcel in) {
			return new UserRecommendCommentModel(in);
		}
		@Override
		public UserRecommendCommentModel[] newArray(int size) {
			return new UserRecommendCommentModel[size];
		}
	};
}
