/*
 * Parcelable home-page entry holding an id and a name taken from a HomeItem, plus a type that the
 * caller supplies separately.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.portal.HomeItem;

public class HomeItemModel implements Parcelable {

	public Integer id;
	public String name;
	public Integer type;

	public HomeItemModel() {
	}

	protected HomeItemModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * type is not read from item, so one HomeItem can produce models that differ only in the type
	 * the caller passes.
	 */
	public HomeItemModel(HomeItem item, Integer type) {
		this.id = item.getId();
		this.name = item.getName();
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order id, name, type must match the Parcel constructor; the Integer fields go
		// through writeValue so nulls survive.
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeValue(this.type);
	}

	public static final Parcelable.Creator<HomeItemModel> CREATOR = new Parcelable.Creator<HomeItemModel>() {
		public HomeItemModel createFromParcel(Parcel in) {
			return new HomeItemModel(in);
		}

		public HomeItemModel[] newArray(int size) {
			return new HomeItemModel[size];
		}
	};
}
