/*
 * Holds stream encoding settings (frame rate, bit rates, audio rate) and beauty filter levels as
 * twelve ints. It is Parcelable so it can be passed between Android components. writeToParcel
 * writes all twelve ints in declaration order, and the Parcel constructor reads them back in that
 * same order. Unlike the other entities here, none of its setters call notifyPropertyChanged, so
 * setting a value does not refresh bound views.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LiveControlEntity extends BaseObservable implements Parcelable, IEntity{

    public int frameNumber; //每秒帧数
    public int bitRate; //码率
    public int liveParamOption;
    /**
     * Nothing in this class keeps minRate at or below maxRate, or bitRate between them. Any value
     * passed to a setter or read from a Parcel is stored as is.
     */
    public int minRate;  //最小码率
    public int maxRate;  //最大码率
    public int audioRate;
    public int beautyCategory;
    public int beautyLevel;
    public int dermabrasionLevel;
    public int whiteningLevel;
    public int ruddyLevel;
    public int specificLevel;

    public LiveControlEntity() {
    }

    /**
     * The read order is positional and must match writeToParcel exactly. All twelve fields are
     * ints, so a mismatch raises no error. For example, writing maxRate 800 before minRate 300
     * while reading minRate first would silently give minRate 800 and maxRate 300.
     */
    protected LiveControlEntity(Parcel in) {
        frameNumber = in.readInt();
        bitRate = in.readInt();
        liveParamOption = in.readInt();
        minRate = in.readInt();
        maxRate = in.readInt();
        audioRate = in.readInt();
        beautyCategory = in.readInt();
        beautyLevel = in.readInt();
        dermabrasionLevel = in.readInt();
        whiteningLevel = in.readInt();
        ruddyLevel = in.readInt();
        specificLevel = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR, and it delegates to the protected Parcel constructor.
     */
    public static final Creator<LiveControlEntity> CREATOR = new Creator<LiveControlEntity>() {
        @Override
        public LiveControlEntity createFromParcel(Parcel in) {
            return new LiveControlEntity(in);
        }

        @Override
        public LiveControlEntity[] newArray(int size) {
            return new LiveControlEntity[size];
        }
    };

    /**
     * Like every setter in this class, it only stores the value and sends no property-change
     * notification.
     */
    public void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setLiveParamOption(int liveParamOption) {
        this.liveParamOption = liveParamOption;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public void setAudioRate(int audioRate) {
        this.audioRate = audioRate;
    }

    public void setBeautyCategory(int beautyCategory) {
        this.beautyCategory = beautyCategory;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setDermabrasionLevel(int dermabrasionLevel) {
        this.dermabrasionLevel = dermabrasionLevel;
    }

    public void setWhiteningLevel(int whiteningLevel) {
        this.whiteningLevel = whiteningLevel;
    }

    public void setRuddyLevel(int ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }

    public void setSpecificLevel(int specificLevel) {
        this.specificLevel = specificLevel;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getLiveParamOption() {
        return liveParamOption;
    }

    public int getMinRate() {
        return minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public int getAudioRate() {
        return audioRate;
    }

    public int getBeautyCategory() {
        return beautyCategory;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getDermabrasionLevel() {
        return dermabrasionLevel;
    }

    public int getWhiteningLevel() {
        return whiteningLevel;
    }

    public int getRuddyLevel() {
        return ruddyLevel;
    }

    public int getSpecificLevel() {
        return specificLevel;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, insert its write here and its read in the Parcel constructor at the same
        // position. Otherwise every later value shifts by one slot.
        dest.writeInt(frameNumber);
        dest.writeInt(bitRate);
        dest.writeInt(liveParamOption);
        dest.writeInt(minRate);
        dest.writeInt(maxRate);
        dest.writeInt(audioRate);
        dest.writeInt(beautyCategory);
        dest.writeInt(beautyLevel);
        dest.writeInt(dermabrasionLevel);
        dest.writeInt(whiteningLevel);
        dest.writeInt(ruddyLevel);
        dest.writeInt(specificLevel);
    }
}
