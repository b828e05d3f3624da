/*
 * Holds one recommendation or filter entry (id, names, sequence, time and a filter type) as a
 * Parcelable model, built from a PostRecommendTable row or a PostRecommendType entity. The write
 * and read methods keep the same field order, so a model survives a Parcel round trip with null
 * fields intact.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.PostRecommendTable;
import com.mivator.service.model.entity.PostRecommendType;

import java.util.Date;

public class PostRecommendModel implements Parcelable {

	/**
	 * Marks the selected entry among categories or recommendations. The following constants mark
	 * recommendation, period and elite-type selections.
	 */
	public static final int FILTER_TYPE_CATELOG = 0;// 分类或者推荐这里的选中标识

	public static final int FILTER_TYPE_RECOMMEND = 1;

	public static final int FILTER_TYPE_PERIOD = 2;// 期数的选中标识

	public static final int FILTER_TYPE_ELITETYPES = 3;// 精选分类的选中标识

	public Integer id;

	public String name;

	public String englishname;

	public Integer seq;

	public Date systime;

	public Integer filterType;

	public int describeContents() {
		return 0;
	}

	/**
	 * Unlike the entity constructors, this copies filterType from the stored row.
	 */
	public PostRecommendModel(PostRecommendTable table) {
		this.id = table.id;
		this.name = table.name;
		this.englishname = table.englishname;
		this.seq = table.seq;
		this.systime = table.systime;
		this.filterType = table.filterType;
	}

	/**
	 * The entity carries no filter type, so this leaves filterType null. Use the two-argument
	 * constructor to tag the entry.
	 */
	public PostRecommendModel(PostRecommendType data) {
		this.id = data.getId();
		this.name = data.getName();
		this.englishname = data.getEnglishname();
		this.seq = data.getSeq();
		this.systime = data.getSystime();
	}

	public PostRecommendModel() {
	}

	/**
	 * Same copy as the one-argument entity constructor, with filterType taken from the caller, for
	 * example FILTER_TYPE_PERIOD (2) for a period entry.
	 */
	public PostRecommendModel(PostRecommendType data, Integer filterType) {
		this.id = data.getId();
		this.name = data.getName();
		this.englishname = data.getEnglishname();
		this.seq = data.getSeq();
		this.systime = data.getSystime();
		this.filterType = filterType;
	}

	/**
	 * Boxed fields use writeValue so that a null id, seq, systime or filterType stays null after
	 * reading. The order must match the Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeString(englishname);
		dest.writeValue(seq);
		dest.writeValue(systime);
		dest.writeValue(filterType);
	}

	/**
	 * Reads the six values in the order writeToParcel wrote them.
	 */
	public PostRecommendModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.englishname = in.readString();
		this.seq = (Integer) in.readValue(Integer.class.getClassLoader());
		this.systime = (Date) in.readValue(Date.class.getClassLoader());
		this.filterType = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Android uses this factory to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<PostRecommendModel> CREATOR = new Parcelable.Creator<PostRecommendModel>() {
		@Override
		public PostRecommendModel createFromParcel(Parcel in) {
			return new PostRecommendModel(in);
		}

		@Override
		public PostRecommendModel[] newArray(int size) {
			return new PostRecommendModel[size];
		}
	};
}
