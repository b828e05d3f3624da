/*
 * Parcelable trade entry with public id and name, built from a DicTrade or restored from a Parcel.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.DicTrade;

public class TradeModel implements Parcelable {

	public Integer id;
	public String name;

	public TradeModel() {
	}

	protected TradeModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
	}

	/**
	 * Copies both fields; a null trade throws NullPointerException.
	 */
	public TradeModel(DicTrade trade) {
		this.id = trade.getId();
		this.name = trade.getName();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id goes through writeValue so a null stays null, and name follows it, matching the read
		// order.
		dest.writeValue(this.id);
		dest.writeString(this.name);
	}

	public static final Parcelable.Creator<TradeModel> CREATOR = new Parcelable.Creator<TradeModel>() {
		public TradeModel createFromParcel(Parcel in) {
			return new TradeModel(in);
		}

		public TradeModel[] newArray(int size) {
			return new TradeModel[size];
		}
	};
}
