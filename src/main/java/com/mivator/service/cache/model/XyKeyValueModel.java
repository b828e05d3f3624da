/*
 * Parcelable copy of one XyKeyValueTable row: a key, a tag, and a value held as a long, a Boolean
 * and a String. Fields are written and read in the order key, tag, longValue, boolValue,
 * stringValue.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.XyKeyValueTable;

public class XyKeyValueModel implements Parcelable {

    public String key;
    public String tag;
    public long longValue;
    /**
     * Boxed, so it can be null. It therefore travels through writeValue and readValue rather than
     * a primitive write.
     */
    public Boolean boolValue;
    public String stringValue;

    /**
     * Copies the five columns from table as they are. table must not be null.
     */
    public XyKeyValueModel(XyKeyValueTable table) {
        this.key = table.key;
        this.tag = table.tag;
        this.longValue = table.longValue;
        this.boolValue = table.boolValue;
        this.stringValue = table.stringValue;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    public XyKeyValueModel(Parcel in) {
        key = in.readString();
        tag = in.readString();
        longValue = in.readLong();
        boolValue = (Boolean) in.readValue(Boolean.class.getClassLoader());
        stringValue = in.readString();
    }

    /**
     * Leaves the strings and boolValue null and longValue at 0.
     */
    public XyKeyValueModel() {

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(tag);
        dest.writeLong(longValue);
        dest.writeValue(boolValue);
        dest.writeString(stringValue);
    }

    public static final Creator<XyKeyValueModel> CREATOR = new Creator<XyKeyValueModel>() {
        @Override
        public XyKeyValueModel createFromParcel(Parcel in) {
            return new XyKeyValueModel(in);
        }

        @Override
        public XyKeyValueModel[] newArray(int size) {
            return new XyKeyValueModel[size];
        }
    };
}
