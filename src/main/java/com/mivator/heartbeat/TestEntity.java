/*
 * Carries one int through an Android Parcel: writeToParcel writes it, and CREATOR rebuilds the
 * object through the Parcel constructor.
 */
package com.mivator.heartbeat;

import android.os.Parcel;
import android.os.Parcelable;

public class TestEntity implements Parcelable {

    int test = 0;
    public TestEntity(){}

    /**
     * Reads the single int that writeToParcel wrote, so read and write must stay in the same
     * order.
     */
    public TestEntity(Parcel in){
        this.test = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(test);
    }

    /**
     * Android unmarshalling looks up this static CREATOR field.
     */
    public static final Parcelable.Creator<TestEntity> CREATOR = new Creator<TestEntity>() {

        public TestEntity createFromParcel(Parcel parcel) {
            return new TestEntity(parcel);
        }

        public TestEntity[] newArray(int i) {
            return new TestEntity[i];
        }
    };


}
