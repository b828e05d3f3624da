/*
 * Carries one trace record (its id, type, owning user, text, item count, timestamp and a list of
 * TraceItem entries) and implements Parcelable so it can travel in a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, and CREATOR rebuilds each
 * instance through that constructor.
 */
package com.mivator.attention.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class TraceEntity extends BaseObservable implements Parcelable, IEntity {
    public Integer traceId;
    public User user;
    public Integer traceType;
    public String content;
    public Integer itemCount;
    public long systime;
    public List<TraceItem> items;

    public TraceEntity() {
    }

    protected TraceEntity(Parcel in) {
        // Fields are read back in the order writeToParcel wrote them, and reordering either side
        // shifts every later value. The boxed Integer fields use readValue and writeValue, so a
        // null written out comes back as null.
        this.traceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user = (User) in.readSerializable();
        this.traceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
        this.itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.systime = in.readLong();
        this.items = in.createTypedArrayList(TraceItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.traceId);
        dest.writeSerializable(this.user);
        dest.writeValue(this.traceType);
        dest.writeString(this.content);
        dest.writeValue(this.itemCount);
        dest.writeLong(this.systime);
        dest.writeTypedList(this.items);
    }

    public static final Parcelable.Creator<TraceEntity> CREATOR = new Parcelable.Creator<TraceEntity>() {
        @Override
        public TraceEntity createFromParcel(Parcel source) {
            return new TraceEntity(source);
        }

        @Override
        public TraceEntity[] newArray(int size) {
            return new TraceEntity[size];
        }
    };
}
