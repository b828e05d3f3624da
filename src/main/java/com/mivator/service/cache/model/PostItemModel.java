/*
 * Parcelable copy of a PostItem: an Integer type, five string slots c1 to c5, and optional picture
 * width and height. The PostItem constructor copies each value unchanged, and the Parcel
 * constructor and writeToParcel carry them in one shared order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.PostItem;

public class PostItemModel implements Parcelable {

	private Integer type;
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	/**
	 * Nullable Integers, which readValue and writeValue tag so that a missing size stays null
	 * rather than becoming 0.
	 */
	private Integer picWidth;
	private Integer picHeight;

	public PostItemModel() {
	}

	/**
	 * Reads type first, then c1 through c5, then width and height, matching writeToParcel; the
	 * five string slots look alike in the Parcel, so only their order keeps them apart.
	 */
	protected PostItemModel(Parcel in) {
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.c1 = in.readString();
		this.c2 = in.readString();
		this.c3 = in.readString();
		this.c4 = in.readString();
		this.c5 = in.readString();
		this.picWidth = (Integer) in.readValue(Integer.class.getClassLoader());
		this.picHeight = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * item must be non-null; no slot is checked or converted here.
	 */
	public PostItemModel(PostItem item) {
		this.type = item.getType();
		this.c1 = item.getC1();
		this.c2 = item.getC2();
		this.c3 = item.getC3();
		this.c4 = item.getC4();
		this.c5 = item.getC5();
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

	public String getC3() {
		return c3;
	}

	public String getC4() {
		return c4;
	}

	public String getC5() {
		return c5;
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
		dest.writeValue(this.type);
		dest.writeString(this.c1);
		dest.writeString(this.c2);
		dest.writeString(this.c3);
		dest.writeString(this.c4);
		dest.writeString(this.c5);
		// Width comes before height here and in the reader; reversing one side swaps the
		// dimensions, so a 640 by 480 picture would come back as 480 by 640.
		dest.writeValue(this.picWidth);
		dest.writeValue(this.picHeight);
	}

	public static final Parcelable.Creator<PostItemModel> CREATOR = new Parcelable.Creator<PostItemModel>() {
		public PostItemModel createFromParcel(Parcel in) {
			return new PostItemModel(in);
		}

		public PostItemModel[] newArray(int size) {
			return new PostItemModel[size];
		}
	};
}
