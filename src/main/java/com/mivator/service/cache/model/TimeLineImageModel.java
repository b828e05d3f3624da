/*
 * Describes one timeline image: its ids, time, and two pairs of width and height values. It can be
 * built from a XingyuPic, from a stored TimeLineImageTable row through copyFrom, or from a Parcel.
 * writeToParcel must keep the Parcel constructor's field order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.TimeLineImageTable;
import com.mivator.service.model.entity.XingyuPic;

import java.util.Date;

public class TimeLineImageModel implements Parcelable {

    public static final Creator<TimeLineImageModel> CREATOR = new Creator<TimeLineImageModel>() {
        @Override
        public TimeLineImageModel createFromParcel(Parcel in) {
            return new TimeLineImageModel(in);
        }

        @Override
        public TimeLineImageModel[] newArray(int size) {
            return new TimeLineImageModel[size];
        }
    };

    /**
     * id and xingyunid are primitive ints, so they default to 0 when unset and travel through
     * writeInt and readInt. The other numeric fields are nullable Integers.
     */
    public int id;
    public String picid;
    public int xingyunid;
    public Date systime;
    public Integer picWidth;
    public Integer picHeight;

    public Integer pic640Width;
    public Integer pic640Height;

    public TimeLineImageModel() {
    }

    /**
     * A null XingyuPic leaves the ints at 0 and the other fields null.
     */
    public TimeLineImageModel(XingyuPic pic) {
        if (pic != null) {
            id = pic.getId();
            picid = pic.getPicid();
            xingyunid = pic.getXingyuid();
            systime = pic.getSystime();
            picWidth = pic.getPicWidth();
            picHeight = pic.getPicHeight();
            pic640Width = pic.getPic640Width();
            pic640Height = pic.getPic640Height();
        }
    }

    public TimeLineImageModel(TimeLineImageTable tb) {
        copyFrom(tb);
    }

    /**
     * Reads in writeToParcel's order: two ints around the picture id string, then the Date and
     * four sizes through readValue, which restores nulls.
     */
    public TimeLineImageModel(Parcel in) {
        id = in.readInt();
        picid = in.readString();
        xingyunid = in.readInt();
        systime = (Date) in.readValue(Date.class.getClassLoader());
        picWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        picHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        pic640Width = (Integer) in.readValue(Integer.class.getClassLoader());
        pic640Height = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Overwrites all eight fields from the row, so it can be reused to refresh an existing
     * instance.
     */
    public void copyFrom(TimeLineImageTable tb) {
        id = tb.id;
        picid = tb.picid;
        xingyunid = tb.xingyunid;
        systime = tb.systime;
        picWidth = tb.picWidth;
        picHeight = tb.picHeight;
        pic640Width = tb.pic640Width;
        pic640Height = tb.pic640Height;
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
        dest.writeValue(systime);
        dest.writeValue(picWidth);
        dest.writeValue(picHeight);
        dest.writeValue(pic640Width);
        dest.writeValue(pic640Height);
    }
}
