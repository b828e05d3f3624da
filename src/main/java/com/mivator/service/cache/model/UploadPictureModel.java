/*
 * Parcelable holder of a single string id taken from an UploadPicture and carried through a Parcel
 * as one string.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.upload.UploadPicture;

public class UploadPictureModel implements Parcelable {

	public String id;

	public UploadPictureModel() {
	}

	protected UploadPictureModel(Parcel in) {
		this.id = in.readString();
	}

	/**
	 * Keeps only the picture's id; a null picture throws NullPointerException.
	 */
	public UploadPictureModel(UploadPicture picture) {
		this.id = picture.getId();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null id is written as a null string and reads back as null.
		dest.writeString(this.id);
	}

	public static final Parcelable.Creator<UploadPictureModel> CREATOR = new Parcelable.Creator<UploadPictureModel>() {
		public UploadPictureModel createFromParcel(Parcel in) {
			return new UploadPictureModel(in);
		}

		public UploadPictureModel[] newArray(int size) {
			return new UploadPictureModel[size];
		}
	};
}
