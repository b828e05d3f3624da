/*
 * Holds Bitmaps by key in an in-memory map while implementing Parcelable. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so a copy rebuilt from a Parcel is empty. The
 * bitmaps can only be reached through the same instance.
 */
package com.common.utils;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

/**
 * Bitmap只保存在内存中，不写入Parcel
 */
public class HighCapacityBundle implements Parcelable {
    private ArrayMap<String, Object> mBundleMap = new ArrayMap<String, Object>();

    public HighCapacityBundle() {
    }

    protected HighCapacityBundle(Parcel in) {
    }

    public void putBimtap(String key, Bitmap bitmap) {
        mBundleMap.put(key, bitmap);
    }

    public Bitmap getBitmap(String key) {
        // Uses remove instead of get, so each bitmap can be taken once. A second call with the
        // same key returns null, and the map no longer holds the bitmap.
        return (Bitmap) mBundleMap.remove(key);
    }

    public static final Creator<HighCapacityBundle> CREATOR = new Creator<HighCapacityBundle>() {
        @Override
        public HighCapacityBundle createFromParcel(Parcel in) {
            return new HighCapacityBundle(in);
        }

        @Override
        public HighCapacityBundle[] newArray(int size) {
            return new HighCapacityBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
