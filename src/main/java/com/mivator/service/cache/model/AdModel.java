/*
 * Carries one advertisement entry (image, link target and ordering), built from a network IosAds
 * object or a stored AdTable row. It moves between Android components through Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR lets the
 * framework rebuild instances from that stream.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.AdTable;
import com.mivator.service.model.entity.IosAds;

/**
 * 广告model
 */
public class AdModel implements Parcelable{
	/**
	 * Integer fields are boxed so they can be null. They go through writeValue/readValue, which
	 * carry that null, unlike writeInt.
	 */
	public Integer id;
	public String image;
	public String linkType;
	public String link;
	public String linkId;
	public Integer seq;
	public Integer topictype;
	
	/**
	 * 可跳转的链接目标类型
	 */
	public final static String LINK_TYPE_LINK = "link";//外部链接
	public final static String LINK_TYPE_TOPIC = "topic";//话题
	public final static String LINK_TYPE_WEMEET = "wemeet";//通告
	public final static String LINK_TYPE_EXP = "exp";//体验报告
	public final static String LINK_TYPE_WORKS = "works";//作品
	public final static String LINK_TYPE_WARRANTY = "warranty";//维权
	public final static String LINK_TYPE_TALENT = "talent";//灵感
	public final static String LINK_TYPE_SAYING = "saying";
	
	public AdModel(){
		
	}
	
	/**
	 * Copies every field, including topictype; activityData must be non-null.
	 */
	public AdModel(IosAds activityData){
		this.id = activityData.getId();
		this.image = activityData.getImage();
		this.linkType = activityData.getLinkType();
		this.link = activityData.getLink();
		this.linkId = activityData.getLinkId();
		this.seq = activityData.getSeq();
		this.topictype = activityData.getTopictype();
	}

	public AdModel(AdTable adt) {
		copyfrom(adt);
	}
	
	/**
	 * A null row leaves all fields untouched. topictype is not copied, so it keeps its previous
	 * value, which is null on a fresh instance.
	 */
	public void copyfrom(AdTable adt) {
		if (adt != null) {
			this.id = adt.id;
			this.image = adt.image;
			this.linkType = adt.linkType;
			this.link = adt.link;
			this.linkId = adt.linkId;
			this.seq = adt.seq;
		}
	}
	
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the read order in AdModel(Parcel), so a new field must be inserted at the same
	 * position in both.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.image);
		dest.writeString(this.linkType);
		dest.writeString(this.link);
		dest.writeString(this.linkId);
		dest.writeValue(this.seq);
		dest.writeValue(this.topictype);
	}

	/** Recreate object from Parcel **/
	public AdModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.image = in.readString();
		this.linkType = in.readString();
		this.link = in.readString();
		this.linkId = in.readString();
		this.seq = (Integer) in.readValue(Integer.class.getClassLoader());
		this.topictype = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Creator<AdModel> CREATOR = new Creator<AdModel>() {
		public AdModel createFromParcel(Parcel source) {
			return new AdModel(source);
		}

		public AdModel[] newArray(int size) {
			return new AdModel[size];
		}
	};
}
