/*
 * Parcelable copy of a UserProfileOtherItem with an Integer type, two string slots c1 and c2, and
 * optional picture width and height. Values are copied from the item unchanged and carried through
 * a Parcel in one fixed order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.UserProfileOtherItem;

public class UserProfileOtherItemModel implements Parcelable {

	private Integer type;
	private String c1;
	private String c2;
	/**
	 * Nullable, and the tagged writes keep a missing size null after parceling.
	 */
	private Integer picWidth;
	private Integer picHeight;

	public UserProfileOtherItemModel() {
	}

	/**
	 * Read order type, c1, c2, picWidth, picHeight must match writeToParcel; c1 and c2 are both
	 * strings, so swapping them on one side would only exchange their contents.
	 */
	protected UserProfileOtherItemModel(Parcel in) {
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.c1 = in.readString();
		this.c2 = in.readString();
		this.picWidth = (Integer) in.readValue(Integer.class.getClassLoader());
		this.picHeight = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * item must be non-null; each value is stored as is.
	 */
	public UserProfileOtherItemModel(UserProfileOtherItem item) {
		this.type = item.getType();
		this.c1 = item.getC1();
		this.c2 = item.getC2();
		this.picWidth = item.getPicWidth();
		this.picHeight = item.getPicHeight();
	}

	public Integer getType() {
		return type;
	}

	public String getC1() {
		return c1;
	}

	public String getC2() {
		return c2;
	}

	public Integer getPicWidth() {
		return picWidth;
	}

	public Integer getPicHeight() {
		return picHeight;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// type and both sizes go through writeValue so nulls survive, and the strings sit between
		// them in the order the reader expects.
		dest.writeValue(this.type);
		dest.writeString(this.c1);
		dest.writeString(this.c2);
		dest.writeValue(this.picWidth);
		dest.writeValue(this.picHeight);
	}

	public static final Parcelable.Creator<UserProfileOtherItemModel> CREATOR = new Parcelable.Creator<UserProfileOtherItemModel>() {
		public UserProfileOtherItemModel createFromParcel(Parcel in) {
			return new UserProfileOtherItemModel(in);
		}

		public UserProfileOtherItemModel[] newArray(int size) {
			return new UserProfileOtherItemModel[size];
		}
	};
}
