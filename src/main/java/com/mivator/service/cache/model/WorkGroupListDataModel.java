/*
 * Parcelable holder of a max value and a list of PostClass entities taken from WorkGroupListData.
 * The PostClass objects are kept as they are, with no model wrapper, and travel through writeList
 * and readList, which handle each element through writeValue and readValue.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.PostClass;
import com.mivator.service.model.vo.works.WorkGroupListData;

import java.util.ArrayList;
import java.util.List;

public class WorkGroupListDataModel  implements Parcelable{
    Integer max;
    List<PostClass> groups;

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public List<PostClass> getGroups() {
        return groups;
    }

    public void setGroups(List<PostClass> groups) {
        this.groups = groups;
    }


    /**
     * Stores the list reference returned by group.getGroups() with no per-item conversion. group
     * must not be null.
     */
    public WorkGroupListDataModel(WorkGroupListData group) {
        this.max = group.getMax();
        this.groups = group.getGroups();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readList needs PostClass's class loader to rebuild the elements. The list is created first,
     * so groups is non-null after a read.
     */
    public WorkGroupListDataModel(Parcel in) {
        this.max = (Integer) in.readValue(Integer.class.getClassLoader());
        groups = new ArrayList<PostClass>();
        in.readList(groups, PostClass.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes max first and then groups, matching the read order in the Parcel constructor.
        dest.writeValue(this.max);
        dest.writeList(groups);

    }

    public static final Creator<WorkGroupListDataModel> CREATOR = new Creator<WorkGroupListDataModel>() {
        @Override
        public WorkGroupListDataModel createFromParcel(Parcel source) {
            return new WorkGroupListDataModel(source);
        }

        @Override
        public WorkGroupListDataModel[] newArray(int size) {
            return new WorkGroupListDataModel[size];
        }
    };
}
