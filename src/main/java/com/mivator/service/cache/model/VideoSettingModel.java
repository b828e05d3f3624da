/*
 * Holds video and audio encoding settings (maximum size, video bitrate, profile level, audio
 * bitrate, sample rate and audio quality) and moves them through a Parcel. An instance starts from
 * fixed defaults, from a copy of a VideoSetting, or from a Parcel. The Parcel constructor reads
 * the six fields in the same order writeToParcel writes them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.welcome.VideoSetting;

public class VideoSettingModel implements Parcelable {
    Integer maxsize;
    Integer bitrate;
    String profileLevel;
    Integer auBitrate;
    Integer auSamplerate;
    String auQuality;

    /**
     * Sets all six fields to fixed values, so no field starts null. For example, bitrate is 300000
     * and auSamplerate is 16000.
     */
    public VideoSettingModel() {
        maxsize = 640;
        bitrate = 300000;
        profileLevel = "baseline30";
        auBitrate = 64000;
        auSamplerate = 16000;
        auQuality = "medium";
    }

    /**
     * The numeric fields go through readValue so that a null Integer survives the round trip. The
     * order must match writeToParcel field for field, or values land in the wrong fields.
     */
    public VideoSettingModel(Parcel in) {
        this.maxsize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bitrate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.profileLevel = in.readString();
        this.auBitrate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.auSamplerate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.auQuality = in.readString();
    }

    /**
     * Copies the six values as the getters return them, with no defaults applied, so a null from
     * the source stays null here. video must not be null.
     */
    public VideoSettingModel(VideoSetting video) {
        maxsize = video.getMaxsize();
        bitrate = video.getBitrate();
        profileLevel = video.getProfileLevel();
        auBitrate = video.getAuBitrate();
        auSamplerate = video.getAuSamplerate();
        auQuality = video.getAuQuality();
    }

    public Integer getMaxsize() {
        return maxsize;
    }

    public void setMaxsize(Integer maxsize) {
        this.maxsize = maxsize;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public String getProfileLevel() {
        return profileLevel;
    }

    public void setProfileLevel(String profileLevel) {
        this.profileLevel = profileLevel;
    }

    public Integer getAuBitrate() {
        return auBitrate;
    }

    public void setAuBitrate(Integer auBitrate) {
        this.auBitrate = auBitrate;
    }

    public Integer getAuSamplerate() {
        return auSamplerate;
    }

    public void setAuSamplerate(Integer auSamplerate) {
        this.auSamplerate = auSamplerate;
    }

    public String getAuQuality() {
        return auQuality;
    }

    public void setAuQuality(String auQuality) {
        this.auQuality = auQuality;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type and also accepts null, and writeString
        // accepts null strings as well.
        dest.writeValue(this.maxsize);
        dest.writeValue(this.bitrate);
        dest.writeString(this.profileLevel);
        dest.writeValue(this.auBitrate);
        dest.writeValue(this.auSamplerate);
        dest.writeString(this.auQuality);
    }

    public static final Parcelable.Creator<VideoSettingModel> CREATOR = new Parcelable.Creator<VideoSettingModel>() {
        @Override
        public VideoSettingModel createFromParcel(Parcel source) {
            return new VideoSettingModel(source);
        }

        @Override
        public VideoSettingModel[] newArray(int size) {
            return new VideoSettingModel[size];
        }
    };
}
