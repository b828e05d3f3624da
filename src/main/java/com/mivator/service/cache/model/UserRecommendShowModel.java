/*
 * Represents one recommendation entry with its vote counts, position fields, owner as a
 * StarContactModel, its comments and a list of ids, ready to pass between Android components. The
 * entity constructor wraps the owner without any condition and converts the comments one by one.
 * The parcel pair writes the scalar fields, the owner, the typed comment list, the id list and the
 * url in that order, and reads them back in the same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.CmsUserRecommendComment;
import com.mivator.service.model.entity.CmsUserRecommendShow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserRecommendShowModel implements  Parcelable{
    public Integer id ;

    public String userid ;

    public String reason ;

    public Integer status ;

    public Integer yesCount ;

    public Integer noCount ;

    public Integer seq ;

    public Date created ;

    public Date updated ;

    public Integer total;
    public Integer index;
    public StarContactModel model;

    public Integer commentCount ;

    public Integer vote;

    public List<UserRecommendCommentModel> comments;
    public List<Integer> ids;
    public String url;
	  
	/**
	 * Leaves every field null, including comments and ids, until the caller fills them in.
	 */
	public UserRecommendShowModel() {
		super();
	}

	public UserRecommendShowModel(CmsUserRecommendShow entity) {
	    super();
	    this.id = entity.getId();
	    this.userid = entity.getUserid();
	    this.reason = entity.getReason();
	    this.status = entity.getStatus();
	    this.yesCount = entity.getYesCount();
	    this.noCount = entity.getNoCount();
	    this.seq = entity.getSeq();
	    this.created = entity.getCreated();
	    this.updated = entity.getUpdated();
	    this.total = entity.getTotal();
	    this.index = entity.getIndex();
	    // There is no null check here, so model is never null after this constructor returns,
	    // unlike the optional users in UserRecommendCommentModel.
	    this.model = new  StarContactModel(entity.getUser());

	    this.commentCount = entity.getCommentCount();
	    this.vote = entity.getVote();
	    // comments stays null for a null or empty source list, but becomes an empty list after a
	    // parcel round trip.
	    if(entity.getComments()!=null && entity.getComments().size() > 0) {
	    	this.comments = new ArrayList<UserRecommendCommentModel>();
	    	for(CmsUserRecommendComment item : entity.getComments()) {
	    		UserRecommendCommentModel model = new UserRecommendCommentModel(item);
	    		this.comments.add(model);
	    	}
	    }
	    // The list is assigned by reference, so this model and the entity share one ids list and a
	    // change to either shows in both.
	    this.ids = entity.getIds();
	    this.url = entity.getUrl();

	}
	
	public UserRecommendShowModel(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
	    userid = in.readString();
	    reason = in.readString();
	    status = (Integer) in.readValue(Integer.class.getClassLoader());
	    yesCount = (Integer) in.readValue(Integer.class.getClassLoader());
	    noCount = (Integer) in.readValue(Integer.class.getClassLoader());
	    seq = (Integer) in.readValue(Integer.class.getClassLoader());
	    created = (Date) in.readValue(Date.class.getClassLoader());
	    updated = (Date) in.readValue(Date.class.getClassLoader());
	    total = (Integer) in.readValue(Integer.class.getClassLoader());
	    index = (Integer) in.readValue(Integer.class.getClassLoader());
	    model = (StarContactModel) in.readValue(StarContactModel.class.getClassLoader());
	    commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
	    vote = (Integer) in.readValue(Integer.class.getClassLoader());
	    // readTypedList fills an existing list, so the list is created first; a null list written
	    // earlier reads back as empty.
	    comments = new ArrayList<UserRecommendCommentModel>();
	    in.readTypedList(comments,UserRecommendCommentModel.CREATOR);
	    ids = new ArrayList<Integer>();
	    // writeList stored each id through writeValue, so readList restores Integer elements,
	    // nulls included, with the given class loader.
	    in.readList(ids, Integer.class.getClassLoader());
	    url = in.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
	    dest.writeString(userid);
	    dest.writeString(reason);
	    dest.writeValue(status);
	    dest.writeValue(yesCount);
	    dest.writeValue(noCount);
	    dest.writeValue(seq);
	    dest.writeValue(created);
	    dest.writeValue(updated);
	    dest.writeValue(total);
	    dest.writeValue(index);
	    dest.writeValue(model);
	    dest.writeValue(commentCount);
	    dest.writeValue(vote);
	    // Comments are written before ids, and the reader keeps that same order; swapping them
	    // would misread both lists.
	    dest.writeTypedList(comments);
	    dest.writeList(ids);
	    dest.writeString(url);
	}
	public static final Parcelable.Creator<UserRecommendShowModel> CREATOR = new Parcelable.Creator<UserRecommendShowModel>() {
		@Override
		public UserRecommendShowModel createFromParcel(Parcel in) {
			return new UserRecommendShowModel(in);
		}
		@Override
		public UserRecommendShowModel[] newArray(int size) {
			return new UserRecommendShowModel[size];
		}
	};
}
