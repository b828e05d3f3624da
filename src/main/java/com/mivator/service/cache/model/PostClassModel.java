/*
 * Holds one post class (id, name and its works) converted from a PostClass entity, and parcels
 * them in the order id, classname, works.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.PostClass;

import java.util.ArrayList;
import java.util.List;

public class PostClassModel implements Parcelable {
    public int id;
    public String classname;
    public List<PostModel> works;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(classname);
        dest.writeTypedList(works);
    }

    public static final Creator<PostClassModel> CREATOR = new Creator<PostClassModel>() {
        @Override
        public PostClassModel createFromParcel(Parcel source) {
            return new PostClassModel(source);
        }

        @Override
        public PostClassModel[] newArray(int size) {
            return new PostClassModel[size];
        }
    };

    /**
     * A null id leaves id at 0. works is created before the null check, so it is an empty list
     * rather than null when the entity has no works.
     */
    public PostClassModel(PostClass pc) {

        if (pc.getId() != null) {
            id = pc.getId();
        }

        classname = pc.getClassname();

        works = new ArrayList<>();
        if (pc.getWorks() == null) {
            return;
        }

        for (Post p : pc.getWorks()) {
            works.add(new PostModel(p));
        }
    }

    /**
     * Reads back in the order writeToParcel wrote; works is filled through PostModel.CREATOR into
     * a freshly created list.
     */
    public PostClassModel(Parcel in) {
        id = in.readInt();
        classname = in.readString();
        works = new ArrayList<>();
        in.readTypedList(works, PostModel.CREATOR);
    }
}
