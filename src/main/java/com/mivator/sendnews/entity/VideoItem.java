/*
 * Describes one video entry as a bindable object that can be passed in a Parcel and also
 * implements Serializable. The entry covers ids, name, bucket, duration, size, path, thumbnail, a
 * selection flag and an ImageView. Each setter stores its value and then fires the matching BR
 * property so bound views refresh. writeToParcel and the Parcel constructor must handle fields in
 * the same order. ivVideo is in neither, so it is null after unparcelling.
 */
package com.mivator.sendnews.entity;

import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.mivator.main.BR;

import java.io.Serializable;

public class VideoItem extends BaseObservable implements Parcelable,Serializable {
	/**
	 * A fixed serialVersionUID of 1 keeps the serialized form's identifier unchanged when the
	 * class is edited.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This no-arg constructor has to be declared explicitly, because declaring VideoItem(Parcel)
	 * removes the implicit default constructor.
	 */
	public VideoItem(){

	}

	public String id;
	public String bucketId;
	public String name;
	public String bucketName;
	public long duration;
	public long size;
	public String path;
	public Bitmap thumbnailBitmap;
	public String thumbnailPath;
	public ImageView ivVideo;

	/**
	 * isSelected is a boxed Boolean that starts at false, but setIsSelected accepts null.
	 */
	public Boolean isSelected = false;

	public String getBucketId() {
		return this.bucketId;
	}

	public String getBucketName() {
		return this.bucketName;
	}

	public long getDuration() {
		return this.duration;
	}

	public String getId() {
		return this.id;
	}

	public Boolean getIsSelected() {
		return this.isSelected;
	}

	public ImageView getIvVideo() {
		return this.ivVideo;
	}

	public String getName() {
		return this.name;
	}

	public String getPath() {
		return this.path;
	}

	public long getSize() {
		return this.size;
	}
	public Bitmap getThumbnailBitmap() {
		return this.thumbnailBitmap;
	}

	public String getThumbnailPath() {
		return this.thumbnailPath;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
		notifyPropertyChanged(BR.bucketId);
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
		notifyPropertyChanged(BR.bucketName);
	}

	public void setDuration(long duration) {
		this.duration = duration;
		notifyPropertyChanged(BR.duration);
	}

	public void setId(String id) {
		this.id = id;
		notifyPropertyChanged(BR.id);
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
		notifyPropertyChanged(BR.isSelected);
	}

	public void setIvVideo(ImageView ivVideo) {
		this.ivVideo = ivVideo;
		notifyPropertyChanged(BR.ivVideo);
	}

	public void setName(String name) {
		this.name = name;
		notifyPropertyChanged(BR.name);
	}

	public void setPath(String path) {
		this.path = path;
		notifyPropertyChanged(BR.path);
	}

	public void setSize(long size) {
		this.size = size;
		notifyPropertyChanged(BR.size);
	}
	public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
		this.thumbnailBitmap = thumbnailBitmap;
		notifyPropertyChanged(BR.thumbnailBitmap);
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
		notifyPropertyChanged(BR.thumbnailPath);
	}

	@Override
	public String toString() {
		// The bitmap and the ImageView are printed through their own toString, so the output shows
		// object descriptions rather than image contents.
		return "VideoItem [id=" + id + ", bucketId=" + bucketId + ", name="
				+ name + ", bucketName=" + bucketName + ", duration="
				+ duration + ", size=" + size + ", path=" + path
				+ ", thumbnail=" + thumbnailBitmap + ", isSelected="
				+ isSelected + ", thumbnailPath=" + thumbnailPath
				+ ", ivVideo=" + ivVideo + "]";
	}

	/** ********************************* for Parcelable *****************************/
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order here must match the read order in VideoItem(Parcel). Adding or moving a
		// field without the same change there makes every later field be read from the wrong slot.
		dest.writeString(this.id);
		dest.writeString(this.bucketId);
		dest.writeString(this.name);
		dest.writeString(this.bucketName);
		dest.writeLong(this.duration);
		dest.writeLong(this.size);
		dest.writeString(this.path);
		// writeParcelable passes the flags on to the bitmap. A null bitmap is written as null and
		// comes back as null.
		dest.writeParcelable(this.thumbnailBitmap, flags);
		// writeValue is used because isSelected is a boxed Boolean that may be null. The
		// constructor reads it back with readValue, which returns Object, hence the cast there.
		dest.writeValue(this.isSelected);
		dest.writeString(this.thumbnailPath);
	}

	@Override
	public int describeContents() {
		// Returning 0 reports no special contents such as file descriptors.
		return 0;
	}

	/**
	 * Rebuilds an item from a parcel in exactly the field order writeToParcel used. CREATOR calls
	 * it.
	 */
	protected VideoItem(Parcel in) {
		this.id = in.readString();
		this.bucketId = in.readString();
		this.name = in.readString();
		this.bucketName = in.readString();
		this.duration = in.readLong();
		this.size = in.readLong();
		this.path = in.readString();
		this.thumbnailBitmap = in.readParcelable(Bitmap.class.getClassLoader());
		this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.thumbnailPath = in.readString();
	}

	/**
	 * CREATOR is the static field Android looks up to unparcel a VideoItem. Single items are
	 * rebuilt through the Parcel constructor, and arrays are created empty.
	 */
	public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
		public VideoItem createFromParcel(Parcel source) {
			return new VideoItem(source);
		}

		public VideoItem[] newArray(int size) {
			return new VideoItem[size];
		}
	};
}
