/*
 * Carries the price of one barrage message and its text. It is observable for data binding and
 * Parcelable, so it can travel inside an Intent or Bundle.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LiveConfigEntity extends BaseObservable implements Parcelable, IEntity{

    public int barrageFee; // 单条弹幕费用
    public String barrageTxt;  // 弹幕文本

    public LiveConfigEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: first the fee int, then the text string.
     * Changing the order on one side only misreads the data.
     */
    protected LiveConfigEntity(Parcel in) {
        barrageFee = in.readInt();
        barrageTxt = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR so the framework can rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<LiveConfigEntity> CREATOR = new Creator<LiveConfigEntity>() {
        @Override
        public LiveConfigEntity createFromParcel(Parcel in) {
            return new LiveConfigEntity(in);
        }

        @Override
        public LiveConfigEntity[] newArray(int size) {
            return new LiveConfigEntity[size];
        }
    };

    public int getBarrageFee() {
        return barrageFee;
    }

    public String getBarrageTxt() {
        return barrageTxt;
    }

    /**
     * Notifies BR.barrageFee so a bound price label updates.
     */
    public void setBarrageFee(int barrageFee) {
        this.barrageFee = barrageFee;
        notifyPropertyChanged(BR.barrageFee);
    }

    public void setBarrageTxt(String barrageTxt) {
        this.barrageTxt = barrageTxt;
        notifyPropertyChanged(BR.barrageTxt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(barrageFee);
        dest.writeString(barrageTxt);
    }
}
