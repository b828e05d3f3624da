/*
 * Carries one user's id and logo URL as a Parcelable. It is copied from an ExperienceUser or read
 * back from a Parcel in the order writeToParcel writes it: userid first, then logourl.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.experience.ExperienceUser;

/**
 * 体验人信息。
 */
public class ExperienceUserModel implements Parcelable{

    /** 用户ID */
    public String userid;

    /** 用户Logo */
    public String logourl;

    public ExperienceUserModel() {
    }

    /**
     * Reads the argument without a null check, so a null ExperienceUser throws
     * NullPointerException.
     */
    public ExperienceUserModel(ExperienceUser experienceUser) {
        userid = experienceUser.getUserid();
        logourl = experienceUser.getLogourl();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExperienceUserModel(Parcel in) {
        userid = in.readString();
        logourl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userid);
        out.writeString(logourl);
    }

    /**
     * ExperienceModel's readTypedList calls use this to rebuild each list element.
     */
    public static final Parcelable.Creator<ExperienceUserModel> CREATOR = new Parcelable.Creator<ExperienceUserModel>() {
        @Override
        public ExperienceUserModel createFromParcel(Parcel in) {
            return new ExperienceUserModel(in);
        }

        @Override
        public ExperienceUserModel[] newArray(int size) {
            return new ExperienceUserModel[size];
        }
    };
}
