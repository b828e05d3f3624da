/*
 * Carries a phone number and its country code as a Parcelable. It is copied from a MobileNumber
 * value or read from a Parcel in the order writeToParcel uses: countryCode, then mobileNumber.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.mobile.MobileNumber;

/**
 * 手机号码信息。
 */
public class MobileNumberModel implements Parcelable{

    /** 国家码编号 */
    public String countryCode;

    /** 手机号码 */
    public String mobileNumber;

    public MobileNumberModel() {
    }

    /**
     * A null MobileNumber throws NullPointerException. The field is set through this because the
     * parameter shares its name.
     */
    public MobileNumberModel(MobileNumber mobileNumber) {
        countryCode = mobileNumber.getCountryCode();
        this.mobileNumber = mobileNumber.getMobileNumber();
	}

	@Override
    public int describeContents() {
        return 0;
    }

    public MobileNumberModel(Parcel in) {
        countryCode = in.readString();
        mobileNumber = in.readString();
    }

    /**
     * writeString keeps null, so a missing country code or number comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(mobileNumber);
    }

    public static final Parcelable.Creator<MobileNumberModel> CREATOR = new Parcelable.Creator<MobileNumberModel>() {
        @Override
        public MobileNumberModel createFromParcel(Parcel in) {
            return new MobileNumberModel(in);
        }

        @Override
        public MobileNumberModel[] newArray(int size) {
            return new MobileNumberModel[size];
        }
    };
}
