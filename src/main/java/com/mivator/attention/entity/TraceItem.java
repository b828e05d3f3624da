/*
 * Describes one element of a trace (a target type and id, a video flag and a picture string) and
 * flattens it into a Parcel, so TraceEntity can carry a typed list of these through its CREATOR.
 */
package com.mivator.attention.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

public class TraceItem extends BaseObservable implements Parcelable {

    public Integer targetType;
    public String targetId;
    public Integer isVideo;
    public String pic;

    public TraceItem() {
    }

    protected TraceItem(Parcel in) {
        // Read order mirrors writeToParcel. The boxed Integer fields go through readValue and
        // writeValue so they may be null, while the two strings use readString.
        this.targetType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetId = in.readString();
        this.isVideo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.targetType);
        dest.writeString(this.targetId);
        dest.writeValue(this.isVideo);
        dest.writeString(this.pic);
    }

    public static final Parcelable.Creator<TraceItem> CREATOR = new Parcelable.Creator<TraceItem>() {
        @Override
        public TraceItem createFromParcel(Parcel source) {
            return new TraceItem(source);
        }

        @Override
        public TraceItem[] newArray(int size) {
            return new TraceItem[size];
        }
    };
}
