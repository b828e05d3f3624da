/*
 * Converts a UserWorksData response into a Parcelable snapshot of a user, a sidebar list, a group
 * list and two int counters, and moves that snapshot through a Parcel. The converting constructor
 * wraps each source item in its model type and skips any null part. The Parcel constructor and
 * writeToParcel must handle the fields in one shared order: user, sidebar, groups, hasMoreWorks,
 * count.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.PostClass;
import com.mivator.service.model.vo.user.PersonalHomeItem;
import com.mivator.service.model.vo.user.UserWorksData;

import java.util.ArrayList;
import java.util.List;

public class UserWorksDataModel implements Parcelable {
    public UserModel user;
    public List<PersonalHomeItemModel> sidebar;
    /**
     * groups, hasMoreWorks and count have package access, so code outside the package reaches them
     * through the accessors below.
     */
    List<PostClassModel> groups;
    int hasMoreWorks;
    int count;


    /**
     * 0 declares that the flattened object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null user is written too and comes
        // back as null. It must stay first to match the read in the Parcel constructor.
        dest.writeValue(this.user);
        dest.writeTypedList(sidebar);
        dest.writeTypedList(groups);
         dest.writeInt(hasMoreWorks);
        dest.writeInt(count);

    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to size
     * typed arrays.
     */
    public static final Parcelable.Creator<UserWorksDataModel> CREATOR = new Parcelable.Creator<UserWorksDataModel>() {
        @Override
        public UserWorksDataModel createFromParcel(Parcel source) {
            return new UserWorksDataModel(source);
        }

        @Override
        public UserWorksDataModel[] newArray(int size) {
            return new UserWorksDataModel[size];
        }
    };

    /**
     * Each null part of data is skipped. A null user or list leaves that field null, and a null
     * hasMoreWorks or count leaves the int at 0 instead of unboxing null.
     */
    public UserWorksDataModel(UserWorksData data){
        if (data.getUser() != null) {
            user = new UserModel(data.getUser());
        }
        if (data.getSidebar() != null) {
            sidebar = new ArrayList();
            for (PersonalHomeItem pi : data.getSidebar()) {
                 sidebar.add(new PersonalHomeItemModel(pi));
            }
        }
        if (data.getGroups() != null) {
            groups = new ArrayList();
            for (PostClass pc : data.getGroups()) {
                groups.add(new PostClassModel(pc));
            }
        }
        if (data.getHasMoreWorks() != null) {
            this.hasMoreWorks = data.getHasMoreWorks();
        }
        if (data.getCount() != null) {
            this.count = data.getCount();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. Both lists are created here before
     * readTypedList fills them, so after a Parcel round trip sidebar and groups are non-null even
     * when the converting constructor left them null.
     */
    public UserWorksDataModel(Parcel in) {
        user = (UserModel) in.readValue(UserModel.class.getClassLoader());
         sidebar = new ArrayList<PersonalHomeItemModel>();
        in.readTypedList(this.sidebar, PersonalHomeItemModel.CREATOR);

        groups = new ArrayList<PostClassModel>();
         in.readTypedList(this.groups, PostClassModel.CREATOR);

        this.hasMoreWorks = in.readInt();
        this.count = in.readInt();

    }
    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }


    public List<PersonalHomeItemModel> getSidebar() {
        return sidebar;
    }

    public void setSidebar(List<PersonalHomeItemModel> sidebar) {
        this.sidebar = sidebar;
    }

    public List<PostClassModel> getGroups() {
        return groups;
    }

    public void setGroups(List<PostClassModel> groups) {
        this.groups = groups;
    }

    public int getHasMoreWorks() {
        return hasMoreWorks;
    }

    public void setHasMoreWorks(int hasMoreWorks) {
        this.hasMoreWorks = hasMoreWorks;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
