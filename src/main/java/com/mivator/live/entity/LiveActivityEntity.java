/*
 * Keeps a status number and three strings as an object that is both bindable and parcelable. Each
 * setter stores its value and then fires a change notification for that property, so bound views
 * refresh. Assigning the public fields directly skips that notification. The Parcel constructor
 * and writeToParcel share one fixed layout: the status int first, then the message, logo and url
 * strings.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 活动图标的Entity
 */

public class LiveActivityEntity extends BaseObservable implements Parcelable,IEntity {

    public int activityStatus;
    public String showMsg;
    public String activityLogo;
    public String activityUrl;


    public LiveActivityEntity() {

    }

    /**
     * This constructor is public, so it can be called directly as well as through CREATOR. Either
     * way it must read the values in writeToParcel's order.
     */
    public LiveActivityEntity(Parcel parcel) {
        activityStatus = parcel.readInt();
        showMsg = parcel.readString();
        activityLogo = parcel.readString();
        activityUrl = parcel.readString();
    }

    /**
     * Plain read of the status. Its setter comes further down, next to setActivityUrl.
     */
    public int getActivityStatus() {
        return activityStatus;
    }

    public String getShowMsg() {
        return showMsg;
    }

    /**
     * The notification fires after the assignment, so an observer that reads the property gets the
     * new value.
     */
    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
        notifyPropertyChanged(BR.showMsg);
    }

    public String getActivityLogo() {
        return activityLogo;
    }

    public void setActivityLogo(String activityLogo) {
        this.activityLogo = activityLogo;
        notifyPropertyChanged(BR.activityLogo);
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    /**
     * Follows the same pattern as the other setters: assign first, then notify for this property.
     */
    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
        notifyPropertyChanged(BR.activityStatus);
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
        notifyPropertyChanged(BR.activityUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(activityStatus);
        parcel.writeString(showMsg);
        parcel.writeString(activityLogo);
        parcel.writeString(activityUrl);
    }

    /**
     * Android finds this field by the name CREATOR and uses it to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LiveActivityEntity> CREATOR = new Creator<LiveActivityEntity>() {

        @Override
        public LiveActivityEntity createFromParcel(Parcel parcel) {
            return new LiveActivityEntity(parcel);
        }

        @Override
        public LiveActivityEntity[] newArray(int i) {
            return new LiveActivityEntity[i];
        }
    };

}
