/*
 * Parcelable tree of areas, where each node holds an id, a name and an optional list of child
 * nodes in cities. The DicArea constructor converts a whole entity tree recursively. The Parcel
 * constructor and writeToParcel carry the nested list through this class's own CREATOR.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.DicArea;

import java.util.ArrayList;

public class DicAreaModel implements Parcelable {

	private Integer id;
	private String name;
	private ArrayList<DicAreaModel> cities;

	public DicAreaModel() {
	}

	protected DicAreaModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		// Rebuilds the child list through this class's CREATOR, recursing once per nesting level;
		// a list written as null comes back null.
		this.cities = in.createTypedArrayList(DicAreaModel.CREATOR);
	}

	public DicAreaModel(DicArea area) {
		this.id = area.getId();
		this.name = area.getName();
		// The child list is created only when the source has one, so a leaf area keeps cities null
		// rather than empty.
		if (area.getCities() != null) {
			this.cities = new ArrayList<DicAreaModel>();
			for (DicArea city : area.getCities()) {
				this.cities.add(new DicAreaModel(city));
			}
		}
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the internal list itself, so a caller's changes to it alter this model.
	 */
	public ArrayList<DicAreaModel> getCities() {
		return cities;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.name);
		// Must stay last to match the read order in the Parcel constructor.
		dest.writeTypedList(this.cities);
	}

	public static final Parcelable.Creator<DicAreaModel> CREATOR = new Parcelable.Creator<DicAreaModel>() {
		public DicAreaModel createFromParcel(Parcel in) {
			return new DicAreaModel(in);
		}

		public DicAreaModel[] newArray(int size) {
			return new DicAreaModel[size];
		}
	};
}
