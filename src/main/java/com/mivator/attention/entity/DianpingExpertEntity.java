/*
 * Holds a user together with that user's timeline entries as a data-binding model that can also be
 * put into a Parcel. The two setters replace the stored reference and then call
 * notifyPropertyChanged with the matching BR id, so bound layouts re-read the getter. Changing the
 * timeline list in place sends no notification.
 */
package com.mivator.attention.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianpingExpertEntity extends BaseObservable implements Parcelable, IEntity {

    public User user;
    /**
     * Starts as an empty list, so getTimeline returns a non-null list until setTimeline is called
     * with null.
     */
    public List<TimeLineEntity> timeline = new ArrayList<>();

    public List<TimeLineEntity> getTimeline() {
        return timeline;
    }

    public User getUser() {
        return user;
    }

    public void setTimeline(List<TimeLineEntity> timeline) {
        this.timeline = timeline;
        // Bound views refresh only through this call, so code that adds to the existing list must
        // still call setTimeline or notify another way.
        notifyPropertyChanged(BR.timeline);
    }

    public void setUser(User user) {
        this.user = user;
        notifyPropertyChanged(BR.user);
    }

    protected DianpingExpertEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form carries no file descriptors.
        return 0;
    }

    public static final Creator<DianpingExpertEntity> CREATOR = new Creator<DianpingExpertEntity>() {
        @Override
        public DianpingExpertEntity createFromParcel(Parcel in) {
            return new DianpingExpertEntity(in);
        }

        @Override
        public DianpingExpertEntity[] newArray(int size) {
            return new DianpingExpertEntity[size];
        }
    };
}
