/*
 * Parcelable logo record that pairs an Integer id with a logo URL string copied from a UserLogo.
 * Both fields are read-only after construction and survive a Parcel round trip in id-then-URL
 * order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.UserLogo;

public class UserLogoModel implements Parcelable {

	private Integer id;
	private String logourl;

	public UserLogoModel() {
	}

	protected UserLogoModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.logourl = in.readString();
	}

	/**
	 * Copies id and logourl; a null logo throws NullPointerException.
	 */
	public UserLogoModel(UserLogo logo) {
		this.id = logo.getId();
		this.logourl = logo.getLogourl();
	}

	public Integer getId() {
		return id;
	}

	public String getLogourl() {
		return logourl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue lets a null id read back as null.
		dest.writeValue(this.id);
		dest.writeString(this.logourl);
	}

	public static final Parcelable.Creator<UserLogoModel> CREATOR = new Parcelable.Creator<UserLogoModel>() {
		public UserLogoModel createFromParcel(Parcel in) {
			return new UserLogoModel(in);
		}

		public UserLogoModel[] newArray(int size) {
			return new UserLogoModel[size];
		}
	};
}
