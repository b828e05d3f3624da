/*
 * Parcelable copy of a warranty contact. One constructor copies name, type and value from a
 * WarrantyContact. The other rebuilds them from a Parcel, in the order writeToParcel wrote them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.warranty.WarrantyContact;

public class WarrantyContactModel implements Parcelable {

	private String name;
	private int type;
	private String value;

	public WarrantyContactModel() {
	}

	/**
	 * Reads name, the int type and value in exactly the order writeToParcel writes them. Adding a
	 * field means changing both methods in step, or every later value is misread.
	 */
	protected WarrantyContactModel(Parcel in) {
		this.name = in.readString();
		this.type = in.readInt();
		this.value = in.readString();
	}

	/**
	 * Copies the three values as they are; a null contact throws NullPointerException here.
	 */
	public WarrantyContactModel(WarrantyContact contact) {
		this.name = contact.getName();
		this.type = contact.getType();
		this.value = contact.getValue();
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeInt(this.type);
		dest.writeString(this.value);
	}

	public static final Parcelable.Creator<WarrantyContactModel> CREATOR = new Parcelable.Creator<WarrantyContactModel>() {
		public WarrantyContactModel createFromParcel(Parcel in) {
			return new WarrantyContactModel(in);
		}

		public WarrantyContactModel[] newArray(int size) {
			return new WarrantyContactModel[size];
		}
	};
}
