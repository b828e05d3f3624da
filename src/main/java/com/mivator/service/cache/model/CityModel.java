/*
 * Parcelable city record with public id and name; it round-trips through a Parcel and can be
 * copied from another instance.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityModel implements Parcelable {

	public Integer id;
	public String name;

	public CityModel() {
	}

	protected CityModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
	}

	/**
	 * Copies both fields from city; a null argument throws NullPointerException.
	 */
	public CityModel(CityModel city) {
		this.id = city.id;
		this.name = city.name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in the order the Parcel constructor reads them, and writeValue keeps
		// a null id as null.
		dest.writeValue(this.id);
		dest.writeString(this.name);
	}

	public static final Parcelable.Creator<CityModel> CREATOR = new Parcelable.Creator<CityModel>() {
		public CityModel createFromParcel(Parcel in) {
			return new CityModel(in);
		}

		public CityModel[] newArray(int size) {
			return new CityModel[size];
		}
	};
}
