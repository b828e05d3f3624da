/*
 * Parcelable copy of one business link with five fields: id, bizid, title, url and seq. It is
 * filled either from a NearbyBizLink value object or from a Parcel written by writeToParcel in the
 * same field order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.experience.NearbyBizLink;

public class NearbyBizLinkModel implements Parcelable{

    public Integer id;
    public Integer bizid;
    public String title;
    public String url;
    public Integer seq;

    public NearbyBizLinkModel() {
    }

    public NearbyBizLinkModel(NearbyBizLink bizModel)
    {
        this.id = bizModel.getId();
        this.bizid = bizModel.getBizid();
        this.title = bizModel.getTitle();
        this.url = bizModel.getUrl();
        this.seq = bizModel.getSeq();
    }


    public static final Creator<NearbyBizLinkModel> CREATOR = new Creator<NearbyBizLinkModel>() {
        @Override
        public NearbyBizLinkModel createFromParcel(Parcel in) {
            return new NearbyBizLinkModel(in);
        }

        @Override
        public NearbyBizLinkModel[] newArray(int size) {
            return new NearbyBizLinkModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    
    /**
     * The read order must mirror writeToParcel. readValue restores null Integers as null rather
     * than 0.
     */
    public NearbyBizLinkModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        bizid = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        url = in.readString();
        seq = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Integers go through writeValue so that a null id, bizid or seq survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeValue(bizid);
        out.writeString(title);
        out.writeString(url);
        out.writeValue(seq);
    }
}
