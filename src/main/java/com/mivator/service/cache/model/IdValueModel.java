/*
 * Parcelable id and name pair, built from a PostRecommendType or restored from a Parcel in the
 * same field order it is written.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.PostRecommendType;

public class IdValueModel implements Parcelable {

	public Integer id;
	public String name;

	public IdValueModel() {
	}

	protected IdValueModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
	}

	/**
	 * Copies both fields directly; a null type argument throws NullPointerException.
	 */
	public IdValueModel(PostRecommendType type) {
		this.id = type.getId();
		this.name = type.getName();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id uses writeValue, so a null id reads back as null instead of 0.
		dest.writeValue(this.id);
		dest.writeString(this.name);
	}

	public static final Parcelable.Creator<IdValueModel> CREATOR = new Parcelable.Creator<IdValueModel>() {
		public IdValueModel createFromParcel(Parcel in) {
			return new IdValueModel(in);
		}

		public IdValueModel[] newArray(int size) {
			return new IdValueModel[size];
		}
	};
}
