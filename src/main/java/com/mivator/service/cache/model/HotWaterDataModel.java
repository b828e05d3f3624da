/*
 * Holds one waterfall item as a set of nullable boxed fields, filled either from a
 * HotWaterfallItem or from an Android Parcel. writeToParcel and the Parcel constructor form a
 * matched pair: both walk the same fourteen fields in one fixed order with writeValue and
 * readValue. CREATOR hands the parcel to that constructor, so an instance written by this class
 * can be rebuilt field for field.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.portal.HotWaterfallItem;

/**
 * 类描述：热门顶部瀑布流文案实体model
 *
 */
public class HotWaterDataModel implements Parcelable{

	/**
	 * Boxed types let null stand for a missing value, and writeValue/readValue carry that null
	 * through a parcel.
	 */
	public Integer id;
	public Integer topictype;
	public String authorId;
	public String authorNickname;
	public String authorAvatar;
	public String title;
	public String image;
	public Integer imageWidth;
	public Integer imageHeight;
	public Integer isVideo;
	public Integer commentCount;
	public Integer visitCount;
	public Integer isLike;
	public Integer zanCount;

	public HotWaterDataModel() {
	}

	public HotWaterDataModel(HotWaterfallItem item) {
		// A null item returns early and leaves every field null instead of throwing.
		if (item == null) {
			return;
		}
		this.id = item.getId();
		this.topictype = item.getTopictype();
		this.authorId = item.getAuthorId();
		this.authorNickname = item.getAuthorNickname();
		this.authorAvatar = item.getAuthorAvatar();
		this.title = item.getTitle();
		this.image = item.getImage();
		this.imageWidth = item.getImageWidth();
		this.imageHeight = item.getImageHeight();
		this.isVideo = item.getIsVideo();
		this.commentCount = item.getCommentCount();
		this.visitCount = item.getVisitCount();
		this.isLike = item.getIsLike();
		this.zanCount = item.getZanCount();
	}
	
	// Parcelling part
    public HotWaterDataModel(Parcel source){
        // Reads must follow writeToParcel's order exactly, where isLike comes fourth rather than
        // in declaration order; moving a line on either side shifts later values into the wrong
        // fields or breaks the casts.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.topictype = (Integer) source.readValue(Integer.class.getClassLoader());
        this.authorId = (String) source.readValue(String.class.getClassLoader());
        this.isLike = (Integer) source.readValue(Integer.class.getClassLoader());
        this.authorNickname = (String) source.readValue(String.class.getClassLoader());
        this.authorAvatar = (String) source.readValue(String.class.getClassLoader());
        this.title = (String) source.readValue(String.class.getClassLoader());
        this.image = (String) source.readValue(String.class.getClassLoader());
        this.imageWidth = (Integer) source.readValue(Integer.class.getClassLoader());
        this.imageHeight = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isVideo = (Integer) source.readValue(Integer.class.getClassLoader());
        this.commentCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.visitCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.zanCount = (Integer) source.readValue(Integer.class.getClassLoader());
    }

	
	@Override
	public int describeContents() {
		// Zero declares that no file descriptors are written into the parcel.
		return 0;
	}
	
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores a type tag before each value, which is what lets readValue return a
		// null or the right boxed type.
		dest.writeValue(this.id);
        dest.writeValue(this.topictype);
        dest.writeValue(this.authorId);
        dest.writeValue(this.isLike);
        dest.writeValue(this.authorNickname);
        dest.writeValue(this.authorAvatar);
        dest.writeValue(this.title);
        dest.writeValue(this.image);
        dest.writeValue(this.imageWidth);
        dest.writeValue(this.imageHeight);
        dest.writeValue(this.isVideo);
        dest.writeValue(this.commentCount);
        dest.writeValue(this.visitCount);
        dest.writeValue(this.zanCount);
	}
	
	/**
	 * Android looks this field up by the name CREATOR; newArray exists so typed arrays of the
	 * model can be created.
	 */
	public static final Creator<HotWaterDataModel> CREATOR = new Creator<HotWaterDataModel>(){

		@Override
		public HotWaterDataModel createFromParcel(Parcel source) {
			return new HotWaterDataModel(source);
		}

		@Override
		public HotWaterDataModel[] newArray(int size) {
			return new HotWaterDataModel[size];
		}
	};

	@Override
	public String toString() {
		return "HotWaterDataModel [id=" + id + ", topictype=" + topictype
				+ ", authorId=" + authorId + ", authorNickname="
				+ authorNickname + ", authorAvatar=" + authorAvatar
				+ ", title=" + title + ", image=" + image + ", imageWidth="
				+ imageWidth + ", imageHeight=" + imageHeight + ", isVideo="
				+ isVideo + ", commentCount=" + commentCount + ", visitCount="
				+ visitCount + ", isLike=" + isLike + ", zanCount=" + zanCount
				+ "]";
	}
	
}
