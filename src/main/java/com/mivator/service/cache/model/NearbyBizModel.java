/*
 * Parcelable nearby business with an id, name and address copied from a NearbyBiz, plus a public
 * showSelected flag that exists only on this model and survives parceling.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.experience.NearbyBiz;

public class NearbyBizModel implements Parcelable {

	private Integer id;
	private String name;
	private String address;
	/**
	 * Starts false from both the no-arg and the NearbyBiz constructor, and can be set directly
	 * because it is public.
	 */
	public boolean showSelected;

	public NearbyBizModel() {
	}

	protected NearbyBizModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.address = in.readString();
		// Booleans travel as one byte, and any non-zero byte reads as true, matching the 1 or 0
		// that writeToParcel writes.
		this.showSelected = in.readByte() != 0;
	}

	/**
	 * Copies only id, name and address; a null biz throws NullPointerException.
	 */
	public NearbyBizModel(NearbyBiz biz) {
		this.id = biz.getId();
		this.name = biz.getName();
		this.address = biz.getAddress();
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order id, name, address, flag must match the Parcel constructor; name and address are
		// both strings, so swapping them on one side would quietly exchange them.
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeString(this.address);
		dest.writeByte(this.showSelected ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<NearbyBizModel> CREATOR = new Parcelable.Creator<NearbyBizModel>() {
		public NearbyBizModel createFromParcel(Parcel in) {
			return new NearbyBizModel(in);
		}

		public NearbyBizModel[] newArray(int size) {
			return new NearbyBizModel[size];
		}
	};
}
