/*
 * Carries one timeline picture's ids, timestamp and sizes between Android components as a
 * Parcelable, built either from a XingyuPicEntity or from a parcel. writeToParcel and the parcel
 * constructor must handle the fields in the same order, and CREATOR links the parcel constructor
 * to the framework.
 */
package com.mivator.media.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.heartbeat.entity.XingyuPicEntity;

import java.util.Date;

public class TimeLineImageModel implements Parcelable {
    public int id;
    public String picid;
    public int xingyunid;
    public Date systime;
    /**
     * The sizes are boxed so that a missing size stays null; writeValue and readValue carry that
     * null through a parcel.
     */
    public Integer picWidth;
    public Integer picHeight;
    public Integer pic640Width;
    public Integer pic640Height;

    /**
     * Constructor
     */
    public TimeLineImageModel() {
    }

    /**
     * Constructor
     *
     * @param in parcel to read the fields from
     */
    protected TimeLineImageModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes; reordering either side shifts every
        // later field.
        id = in.readInt();
        picid = in.readString();
        xingyunid = in.readInt();
        long systimelong = in.readLong();
        // -1 stands for a null date, so a Date at exactly -1 ms would also come back as null.
        systime = systimelong == -1 ? null : new Date(systimelong);
        picWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        picHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        pic640Width = (Integer) in.readValue(Integer.class.getClassLoader());
        pic640Height = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public TimeLineImageModel(XingyuPicEntity entity) {
        // With a null entity, every field keeps its default: 0 for the ints and null for the rest.
        if (entity == null) {
            return;
        }
        this.id = entity.getId();
        this.picid = entity.getPicid();
        this.xingyunid = entity.getXingyuid();
        this.systime = entity.getSystime();
        this.picWidth = entity.getPicWidth();
        this.picHeight = entity.getPicHeight();
        this.pic640Width = entity.getPic640Width();
        this.pic640Height = entity.getPic640Height();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(picid);
        dest.writeInt(xingyunid);
        // Writes -1 in place of a null date, which the check in the parcel constructor turns back
        // into null.
        dest.writeLong(systime != null ? systime.getTime() : -1);
        dest.writeValue(picWidth);
        dest.writeValue(picHeight);
        dest.writeValue(pic640Width);
        dest.writeValue(pic640Height);
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild single instances and arrays from
     * parcels.
     */
    public static final Parcelable.Creator<TimeLineImageModel> CREATOR = new Parcelable.Creator<TimeLineImageModel>() {
        @Override
        public TimeLineImageModel createFromParcel(Parcel in) {
            return new TimeLineImageModel(in);
        }

        @Override
        public TimeLineImageModel[] newArray(int size) {
            return new TimeLineImageModel[size];
        }
    };
}
