/*
 * Keeps seven integer settings, among them frame number, bit rates, audio rate and beauty level,
 * as a Parcelable value. The values are stored exactly as assigned to the public fields. The
 * Parcel constructor and writeToParcel must agree on one order of seven int reads and writes.
 */
package com.mivator.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 推流参数设置
 */

public class KsConfigOptionEntity implements Parcelable,IEntity {

    /**
     * Every setting starts at 0 until it is assigned through the public fields.
     */
    public KsConfigOptionEntity(){

    }

    /**
     * Reads the seven ints in the order writeToParcel writes them. A field added to one of these
     * methods must be added to the other at the same position.
     */
    protected KsConfigOptionEntity(Parcel parcel){
        this.liveParamOption = parcel.readInt();
        this.frameNumber = parcel.readInt();
        this.bitRate = parcel.readInt();
        this.minRate = parcel.readInt();
        this.maxRate = parcel.readInt();
        this.audioRate = parcel.readInt();
        this.beautyLevel = parcel.readInt();
    }

    public int liveParamOption;
    public int frameNumber;
    public int bitRate;
    public int minRate;
    public int maxRate;
    public int audioRate;
    public int beautyLevel;

    @Override
    public String toString() {
        return "KsConfigOptionEntity{" +
                "liveParamOption=" + liveParamOption +
                ", frameNumber=" + frameNumber +
                ", bitRate=" + bitRate +
                ", minRate=" + minRate +
                ", maxRate=" + maxRate +
                ", audioRate=" + audioRate +
                ", beautyLevel=" + beautyLevel +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(liveParamOption);
        parcel.writeInt(frameNumber);
        parcel.writeInt(bitRate);
        parcel.writeInt(minRate);
        parcel.writeInt(maxRate);
        parcel.writeInt(audioRate);
        parcel.writeInt(beautyLevel);
    }

    /**
     * Android looks this up by the name CREATOR. It hands off to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<KsConfigOptionEntity> CREATOR = new Creator<KsConfigOptionEntity>() {

        @Override
        public KsConfigOptionEntity createFromParcel(Parcel parcel) {
            return new KsConfigOptionEntity(parcel);
        }

        @Override
        public KsConfigOptionEntity[] newArray(int i) {
            return new KsConfigOptionEntity[i];
        }
    };
}
