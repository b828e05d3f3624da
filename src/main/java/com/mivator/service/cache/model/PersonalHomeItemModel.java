/*
 * Parcelable personal-home entry holding a type, a name, a user id and a default image id. The
 * PersonalHomeItem constructor fills only type and name, and setters fill the rest. All four
 * fields go through the Parcel in one shared order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.user.PersonalHomeItem;

public class PersonalHomeItemModel implements Parcelable {

	private String type;
	private String name;
	private String userId;
	/**
	 * Primitive int, so it reads 0 until setDefaultImageId is called.
	 */
	private int defaultImageId;

	public PersonalHomeItemModel() {
	}

	protected PersonalHomeItemModel(Parcel in) {
		this.type = in.readString();
		this.name = in.readString();
		this.userId = in.readString();
		this.defaultImageId = in.readInt();
	}

	/**
	 * Takes only type and name from the item; userId stays null and defaultImageId stays 0 until
	 * their setters run.
	 */
	public PersonalHomeItemModel(PersonalHomeItem item) {
		this.type = item.getType();
		this.name = item.getName();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getDefaultImageId() {
		return defaultImageId;
	}

	public void setDefaultImageId(int defaultImageId) {
		this.defaultImageId = defaultImageId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order type, name, userId, defaultImageId must match the Parcel constructor; the first
		// three are strings in a row, so a swap would not fail and would only mislabel data.
		dest.writeString(this.type);
		dest.writeString(this.name);
		dest.writeString(this.userId);
		dest.writeInt(this.defaultImageId);
	}

	public static final Parcelable.Creator<PersonalHomeItemModel> CREATOR = new Parcelable.Creator<PersonalHomeItemModel>() {
		public PersonalHomeItemModel createFromParcel(Parcel in) {
			return new PersonalHomeItemModel(in);
		}

		public PersonalHomeItemModel[] newArray(int size) {
			return new PersonalHomeItemModel[size];
		}
	};
}
