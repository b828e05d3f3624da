package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {

	public String imageId;
	public String imagePath;
	public String thumbnailPath;
	private String uploadThumbnailPath;
	private String tag;
	public int orientation;
	public boolean isCorver;
	public boolean isSelected;

	public ImageItem() {
	}

	protected ImageItem(Parcel in) {
		this.imageId = in.readString();
		this.imagePath = in.readString();
		this.thumbnailPath = in.readString();
		this.uploadThumbnailPath = in.readString();
		this.tag = in.readString();
		this.orientation = in.readInt();
		this.isCorver = in.readByte() != 0;
		this.isSelected = in.readByte() != 0;
	}

	public ImageItem(ImageItem item) {
		this.imageId = item.imageId;
		this.imagePath = item.imagePath;
		this.thumbnailPath = item.thumbnailPath;
		this.uploadThumbnailPath = item.uploadThumbnailPath;
		this.tag = item.tag;
		this.orientation = item.orientation;
		this.isCorver = item.isCorver;
		this.isSelected = item.isSelected;
	}

	public void setCorver(boolean isCorver) {
		this.isCorver = isCorver;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUploadThumbnailPath() {
		return uploadThumbnailPath;
	}

	public void setUploadThumbnailPath(String uploadThumbnailPath) {
		this.uploadThumbnailPath = uploadThumbnailPath;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getOrientation() {
		return orientation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.imageId);
		dest.writeString(this.imagePath);
		dest.writeString(this.thumbnailPath);
		dest.writeString(this.uploadThumbnailPath);
		dest.writeString(this.tag);
		dest.writeInt(this.orientation);
		dest.writeByte(this.isCorver ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
		public ImageItem createFromParcel(Parcel in) {
			return new ImageItem(in);
		}

		public ImageItem[] newArray(int size) {
			return new ImageItem[size];
		}
	};
}
