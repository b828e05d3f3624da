/*
 * A picture entry that can be copied, sent through a Parcel and bound to a view. Its selection
 * flag is observable: setIsSelected stores the value and tells data binding to refresh views bound
 * to isSelected. The Parcel constructor and writeToParcel must read and write the eight fields in
 * the same order.
 */
package com.mivator.media.cache.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.main.BR;

/**
 * One picture picked from the phone or sent in a chat; the picker's grid binds to its selection.
 */
public class ImageItem extends BaseObservable implements Parcelable {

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

    /**
     * Copies every field one by one, selection included; the strings are shared, which is harmless
     * because a String cannot change.
     */
    public ImageItem(ImageItem item) {
        imageId = item.imageId;
        imagePath = item.imagePath;
        thumbnailPath = item.thumbnailPath;
        uploadThumbnailPath = item.uploadThumbnailPath;
        tag = item.tag;
        orientation = item.orientation;
        isCorver = item.isCorver;
        isSelected = item.isSelected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two lines would
     * put values into the wrong fields. Each boolean comes back from a byte, true for any value
     * but 0.
     */
    protected ImageItem(Parcel in) {
        imageId = in.readString();
        imagePath = in.readString();
        thumbnailPath = in.readString();
        uploadThumbnailPath = in.readString();
        tag = in.readString();
        orientation = in.readInt();
        isCorver = in.readByte() != 0;
        isSelected = in.readByte() != 0;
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

    public void setCorver(boolean isCorver) {
        this.isCorver = isCorver;
    }

    @Bindable
    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Use this rather than assigning the public field. Only the setter fires
     * notifyPropertyChanged, so only the setter makes bound views redraw the check mark.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyPropertyChanged(BR.isSelected);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
        dest.writeString(uploadThumbnailPath);
        dest.writeString(tag);
        dest.writeInt(orientation);
        // Booleans are written as one byte, 1 or 0, matching the readByte checks.
        dest.writeByte((byte) (isCorver ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Parcelable requires this object; Android uses it to rebuild items, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
