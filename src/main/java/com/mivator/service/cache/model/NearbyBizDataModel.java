/*
 * Wraps a data-source string and a list of nearby business models for parcelling. It is built
 * either from a NearbyBizData value object, converting each NearbyBiz into a NearbyBizModel, or
 * from a Parcel. writeToParcel writes the string first and the list second, which is the order the
 * Parcel constructor reads.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.experience.NearbyBiz;
import com.mivator.service.model.vo.experience.NearbyBizData;

import java.util.ArrayList;
import java.util.List;

public class NearbyBizDataModel implements Parcelable{

    private String dianpingDataSource;

    private List<NearbyBizModel> bizs;



    public NearbyBizDataModel() {
    }

    public NearbyBizDataModel(NearbyBizData bizData)
    {
        this.dianpingDataSource = bizData.getDianpingDataSource();
        // bizs stays null when the source list is null or empty, so callers of getBizs must handle
        // null for objects built this way.
        if(bizData.getBizs() != null && bizData.getBizs().size() > 0)
        {
            this.bizs = new ArrayList<>();
            for (NearbyBiz bomodle:bizData.getBizs()
                    ) {
                bizs.add(new NearbyBizModel(bomodle));
            }
        }
    }

    public NearbyBizDataModel(Parcel in) {
        dianpingDataSource = in.readString();
        // The list is created before readTypedList fills it. A null list written by writeTypedList
        // reads back as this empty list, so bizs is non-null after unparcelling.
        bizs = new ArrayList<>();
        in.readTypedList(bizs, NearbyBizModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dianpingDataSource);
        parcel.writeTypedList(bizs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NearbyBizDataModel> CREATOR = new Creator<NearbyBizDataModel>() {
        @Override
        public NearbyBizDataModel createFromParcel(Parcel in) {
            return new NearbyBizDataModel(in);
        }

        @Override
        public NearbyBizDataModel[] newArray(int size) {
            return new NearbyBizDataModel[size];
        }
    };

    public String getDianpingDataSource() {
        return dianpingDataSource;
    }

    public void setDianpingDataSource(String dianpingDataSource) {
        this.dianpingDataSource = dianpingDataSource;
    }

    public List<NearbyBizModel> getBizs() {
        return bizs;
    }

    public void setBizs(List<NearbyBizModel> bizs) {
        this.bizs = bizs;
    }
}
