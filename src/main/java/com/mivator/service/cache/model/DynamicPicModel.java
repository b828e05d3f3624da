/*
 * Holds one picture attached to a timeline entry as a parcelable model, built from the DynamicPic
 * value object, a DynamicPicTable row, or a Parcel. Getters and setters cover four of the five
 * public fields. The Parcel constructor reads in the same order writeToParcel writes: id, dtype,
 * type, topicid, then pic.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.DynamicPicTable;
import com.mivator.service.model.vo.dynamic.DynamicPic;

public class DynamicPicModel implements Parcelable {
	public Integer id;
	// 显示位置 0动态 1置顶
	public Integer dtype;	
	// 图片类型 0原动态图片 1转发动态图片 2评论图片
	public Integer type;
	// 图片地址
	public String pic;
	
	public Integer topicid;
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public Integer getDtype() {
		return dtype;
	}

	public void setDtype(Integer dtype) {
		this.dtype = dtype;
	}

	public Integer getTopicid() {
		return topicid;
	}

	public void setTopicid(Integer topicid) {
		this.topicid = topicid;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Copies every field from the value object; pic must be non-null, since it is read without a
	 * check.
	 */
	public DynamicPicModel(DynamicPic pic){
		this.id = pic.getId();
		this.dtype = pic.getDtype();
		this.type = pic.getType();
		this.pic = pic.getPic();
		this.topicid = pic.getTopicid();
	}

	/**
	 * Copies id, dtype, type and pic from the cached row; topicid keeps its default of null.
	 */
	public DynamicPicModel(DynamicPicTable pic) {
		this.id = pic.id;
		this.dtype = pic.dtype;
		this.type = pic.type;
		this.pic = pic.pic;
	}
	
	
	public static final Parcelable.Creator<DynamicPicModel> CREATOR = new Parcelable.Creator<DynamicPicModel>(){

		@Override
		public DynamicPicModel createFromParcel(Parcel source) {
			return new DynamicPicModel(source);
		}

		@Override
		public DynamicPicModel[] newArray(int size) {
			return new DynamicPicModel[size];
		}
	};
	
	/**
	 * The order must mirror writeToParcel; pic is written last as a string, so it is read last.
	 */
	public DynamicPicModel(Parcel in) {
		super();
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.dtype = (Integer) in.readValue(Integer.class.getClassLoader());
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.topicid = (Integer) in.readValue(Integer.class.getClassLoader());
		this.pic = in.readString();
	}
	/**
	 * writeValue keeps null for each boxed integer, so a missing id or type survives the round
	 * trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(dtype);
		dest.writeValue(type);
		dest.writeValue(topicid);
		dest.writeString(pic);
	}
}
