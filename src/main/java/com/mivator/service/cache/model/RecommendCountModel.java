/*
 * Carries per-post counters (views, recommendations, likes, comments, collections and a score
 * total) together with the post id, the user id and a system time. A model can be filled from a
 * PostCounter entity, from a RecommendCountTable row or from a Parcel, and each of the three
 * copies the same ten fields one to one. writeToParcel and the Parcel constructor pass every field
 * except userid through writeValue and readValue, so null counts survive the round trip.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.RecommendCountTable;
import com.mivator.service.model.entity.PostCounter;

import java.util.Date;

/**
 * 热门推荐排行统计实体对象
 * 
 */

public class RecommendCountModel implements Parcelable {

	/**
	 * id : 热门推荐统计主键标示
	 * 
	 */

	public Integer id;

	/**
	 * postid : 发帖主键标示
	 * 
	 */

	public Integer postid;

	/**
	 * userid : 用户标示
	 * 
	 */

	public String userid;

	/**
	 * viewcount : 浏览次数
	 * 
	 */

	public Integer viewcount;

	/**
	 * recommendcount : 推荐次数
	 * 
	 */

	public Integer recommendcount;

	/**
	 * zancount : 赞次数
	 * 
	 */

	public Integer zancount;

	/**
	 * commentcount : 评论次数
	 * 
	 */

	public Integer commentcount;

	/**
	 * collectioncount : 收藏次数
	 * 
	 */

	public Integer collectioncount;

	/**
	 * scorecount : 打赏总量
	 * 
	 */

	public Integer scorecount;

	/**
	 * systime : 系统时间
	 * 
	 */

	public Date systime;

	/**
	 * Leaves every field null, for callers that fill the public fields directly.
	 */
	public RecommendCountModel() {

	}
	
	/**
	 * Copies through the entity's getters, so null counts stay null.
	 */
	public RecommendCountModel(PostCounter entity) {
		this.id = entity.getId();
		this.postid = entity.getPostid();
		this.userid = entity.getUserid();
		this.viewcount = entity.getViewcount();
		this.recommendcount = entity.getRecommendcount();
		this.zancount= entity.getZancount();
		this.commentcount = entity.getCommentcount();
		this.collectioncount= entity.getCollectioncount();
		this.scorecount= entity.getScorecount();
		this.systime= entity.getSystime();
	}
	
	public RecommendCountModel(RecommendCountTable tb) {
		this.id = tb.id;
		this.postid = tb.postid;
		this.userid = tb.userid;
		this.viewcount = tb.viewcount;
		this.recommendcount = tb.recommendcount;
		this.zancount= tb.zancount;
		this.commentcount = tb.commentcount;
		this.collectioncount= tb.collectioncount;
		this.scorecount= tb.scorecount;
		this.systime= tb.systime;
	}

	/**
	 * Must read in the same order writeToParcel writes: id, postid, userid, the five counts,
	 * scorecount, then systime. A mismatch shifts every later value.
	 */
	public RecommendCountModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.postid = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userid = in.readString();
		this.viewcount = (Integer) in.readValue(Integer.class.getClassLoader());

		this.recommendcount = (Integer) in.readValue(Integer.class
				.getClassLoader());
		this.zancount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.commentcount = (Integer) in.readValue(Integer.class
				.getClassLoader());
		this.collectioncount = (Integer) in.readValue(Integer.class
				.getClassLoader());

		this.scorecount = (Integer) in.readValue(Integer.class.getClassLoader());

		// A Date goes through writeValue and readValue as a serialized object and comes back as a
		// new instance, or as null.
		this.systime = (Date) in.readValue(Date.class.getClassLoader());

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(postid);
		dest.writeString(userid);
		dest.writeValue(viewcount);

		dest.writeValue(recommendcount);
		dest.writeValue(zancount);
		dest.writeValue(commentcount);
		dest.writeValue(collectioncount);

		dest.writeValue(scorecount);
		dest.writeValue(systime);
	}
	
	/**
	 * Required static factory that Android uses to rebuild this model. It delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<RecommendCountModel> CREATOR = new Parcelable.Creator<RecommendCountModel>() {
		@Override
		public RecommendCountModel createFromParcel(Parcel source) {
			return new RecommendCountModel(source);
		}

		@Override
		public RecommendCountModel[] newArray(int size) {
			return new RecommendCountModel[size];
		}
	};

}
