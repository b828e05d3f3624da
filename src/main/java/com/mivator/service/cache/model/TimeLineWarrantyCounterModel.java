/*
 * Holds view, recommend and collection counts tied to one user and one serve id. It is filled from
 * a network counter or from a stored table row and passed between components as a Parcelable.
 * Unlike the network path, copyFrom also carries gid over, and the parcel methods keep every field
 * in one shared order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.TimeLineWarrantyCounterTable;
import com.mivator.service.model.entity.XyServeCounter;

import java.util.Date;

public class TimeLineWarrantyCounterModel implements Parcelable {
    public int gid;
    public Integer id;
    public String userid;
    public Integer serverid;
    public Integer viewcount;
    public Integer recommendcount;
    public Integer collenctioncount;
    public Date systime;

    public static final Creator<TimeLineWarrantyCounterModel> CREATOR = new Creator<TimeLineWarrantyCounterModel>() {
        @Override
        public TimeLineWarrantyCounterModel createFromParcel(Parcel in) {
            return new TimeLineWarrantyCounterModel(in);
        }

        @Override
        public TimeLineWarrantyCounterModel[] newArray(int size) {
            return new TimeLineWarrantyCounterModel[size];
        }
    };

    public TimeLineWarrantyCounterModel() {
    }

    public TimeLineWarrantyCounterModel(TimeLineWarrantyCounterTable tb) {
        copyFrom(tb);
    }

    /**
     * gid is not set here, so it stays 0 until copyFrom or unparceling assigns it.
     */
    public TimeLineWarrantyCounterModel(XyServeCounter counter) {
        this.id = counter.getId();
        this.userid = counter.getUserid();
        this.serverid = counter.getServeid();
        this.viewcount = counter.getViewcount();
        this.recommendcount = counter.getRecommendcount();
        this.collenctioncount = counter.getCollectioncount();
        this.systime = counter.getSystime();
    }

    /**
     * Overwrites every field, gid included, so an existing instance can be refreshed from a row in
     * place.
     */
    public void copyFrom(TimeLineWarrantyCounterTable tb) {
        this.gid = tb.gid;
        this.id = tb.id;
        this.userid = tb.userid;
        this.serverid = tb.serverid;
        this.viewcount = tb.viewcount;
        this.recommendcount = tb.recommendcount;
        this.collenctioncount = tb.collenctioncount;
        this.systime = tb.systime;
    }

    /**
     * Reads in the write order of writeToParcel: gid as a primitive int, and the nullable fields
     * through readValue so that nulls survive.
     */
    public TimeLineWarrantyCounterModel(Parcel in) {
        gid = in.readInt();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userid = in.readString();
        serverid = (Integer) in.readValue(Integer.class.getClassLoader());
        viewcount = (Integer) in.readValue(Integer.class.getClassLoader());
        recommendcount = (Integer) in.readValue(Integer.class.getClassLoader());
        collenctioncount = (Integer) in.readValue(Integer.class.getClassLoader());
        systime = (Date) in.readValue(Date.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gid);
        dest.writeValue(id);
        dest.writeString(userid);
        dest.writeValue(serverid);
        dest.writeValue(viewcount);
        dest.writeValue(recommendcount);
        dest.writeValue(collenctioncount);
        dest.writeValue(systime);
    }
}
