/*
 * Holds one display item as a Parcelable: author details, a title, an image URL with width and
 * height, a video flag, counters, and like and follow flags. It is filled from a portal
 * HotWaterfallItem or from a Parcel. Every field, Strings included, is written with writeValue and
 * read with readValue plus a cast, so null survives in every position. The two parcel methods
 * share one fixed field order, which differs from the order the HotWaterfallItem constructor
 * assigns fields; only the Parcel order matters.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.portal.HotWaterfallItem;

/**
 * 瀑布流条目信息。
 *
 */
public class HotWaterfallItemModel  implements Parcelable {

    /** ID */
    public Integer id;

    /** 话题类型 */
    public Integer topictype;

    /** 作者ID */
    public String authorId;

    /** 是否喜欢 */
    public Integer isLike;

    /** 作者昵称 */
    public String authorNickname;

    /** 作者头像 */
    public String authorAvatar;

    /** 标题 */
    public String title;

    /** 图片地址 */
    public String image;

    /** 图片宽度 */
    public Integer imageWidth;

    /** 图片高度 */
    public Integer imageHeight;

    /** 是否是视频 */
    public Integer isVideo;

    /** 评论数 */
    public Integer commentCount;

    /** 访问数 */
    public Integer visitCount;

    /** 赞数 */
    public Integer zanCount;

    /** 标签 */
    public String tag;

    /** 是否关注 */
    public Integer isFollow;

    /** 作者是否付费会员 */
    public Integer authorPayUser;

    /** 作者消费等级 */
    public Integer authorConsumeLevel;

    /**
     * All fields start null; there are no primitive fields, so nothing defaults to 0.
     */
    public HotWaterfallItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the sequence of writeToParcel. For example, isLike is the fourth value,
     * after authorId; moving either write without the matching read puts an author id into isLike,
     * and the Integer cast throws ClassCastException.
     */
    public HotWaterfallItemModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        topictype = (Integer) in.readValue(Integer.class.getClassLoader());
        // Strings are read through readValue rather than readString because they were written with
        // writeValue, which tags each value with its type.
        authorId = (String) in.readValue(String.class.getClassLoader());
        isLike = (Integer) in.readValue(Integer.class.getClassLoader());
        authorNickname = (String) in.readValue(String.class.getClassLoader());
        authorAvatar = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        image = (String) in.readValue(String.class.getClassLoader());
        imageWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        imageHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        isVideo = (Integer) in.readValue(Integer.class.getClassLoader());
        commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
        zanCount = (Integer) in.readValue(Integer.class.getClassLoader());
        tag = (String) in.readValue(String.class.getClassLoader());
        isFollow = (Integer) in.readValue(Integer.class.getClassLoader());
        authorPayUser = (Integer) in.readValue(Integer.class.getClassLoader());
        authorConsumeLevel = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Each value is type-tagged by writeValue, so the reader must use readValue for every slot.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeValue(topictype);
        out.writeValue(authorId);
        out.writeValue(isLike);
        out.writeValue(authorNickname);
        out.writeValue(authorAvatar);
        out.writeValue(title);
        out.writeValue(image);
        out.writeValue(imageWidth);
        out.writeValue(imageHeight);
        out.writeValue(isVideo);
        out.writeValue(commentCount);
        out.writeValue(visitCount);
        out.writeValue(zanCount);
        out.writeValue(tag);
        out.writeValue(isFollow);
        out.writeValue(authorPayUser);
        out.writeValue(authorConsumeLevel);
    }

    /**
     * Required static CREATOR. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<HotWaterfallItemModel> CREATOR = new Parcelable.Creator<HotWaterfallItemModel>() {
        @Override
        public HotWaterfallItemModel createFromParcel(Parcel in) {
            return new HotWaterfallItemModel(in);
        }

        @Override
        public HotWaterfallItemModel[] newArray(int size) {
            return new HotWaterfallItemModel[size];
        }
    };

    /**
     * A null item leaves every field null, matching the no-arg constructor. Values are copied as
     * returned, without defaults or conversion.
     */
    public HotWaterfallItemModel(HotWaterfallItem hotWaterfallItem) {
        if (hotWaterfallItem != null) {
            id = hotWaterfallItem.getId();
            topictype = hotWaterfallItem.getTopictype();
            authorId = hotWaterfallItem.getAuthorId();
            authorNickname = hotWaterfallItem.getAuthorNickname();
            authorAvatar = hotWaterfallItem.getAuthorAvatar();
            title = hotWaterfallItem.getTitle();
            image = hotWaterfallItem.getImage();
            imageWidth = hotWaterfallItem.getImageWidth();
            imageHeight = hotWaterfallItem.getImageHeight();
            isVideo = hotWaterfallItem.getIsVideo();
            commentCount = hotWaterfallItem.getCommentCount();
            visitCount = hotWaterfallItem.getVisitCount();
            isLike = hotWaterfallItem.getIsLike();
            zanCount = hotWaterfallItem.getZanCount();
            tag = hotWaterfallItem.getTag();
            isFollow = hotWaterfallItem.getIsFollow();
            authorPayUser = hotWaterfallItem.getAuthorPayUser();
            authorConsumeLevel = hotWaterfallItem.getAuthorConsumeLevel();
        }
    }

	/**
	 * Lists most fields, but tag and isFollow are not included, and the label text is
	 * HotWaterDataModel rather than the class name.
	 */
	@Override
	public String toString() {
		return "HotWaterDataModel [id=" + id + ", topictype=" + topictype + ", authorId=" + authorId
				+ ", authorNickname=" + authorNickname + ", authorAvatar=" + authorAvatar + ", title=" + title
				+ ", image=" + image + ", imageWidth=" + imageWidth + ", imageHeight=" + imageHeight + ", isVideo="
				+ isVideo + ", commentCount=" + commentCount + ", visitCount=" + visitCount + ", isLike=" + isLike
				+ ", zanCount=" + zanCount + ", authorPayUser=" + authorPayUser + ", authorConsumeLevel" + authorConsumeLevel + "]";
	}
	
}
