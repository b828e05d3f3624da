/*
 * Holds pictures for a data-bound list; pics is an ObservableArrayList so bound views see
 * additions, and addPics appends while ignoring null.
 */
package com.mivator.photo.model;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.mivator.photo.entity.ShowDetailPicEntity;

import java.util.List;

public class PhotoListViewModel {

    public List<ShowDetailPicEntity> pics = new ObservableArrayList<>();

    public final ObservableInt picCount = new ObservableInt(0);

    public void addPics(List<ShowDetailPicEntity> pics) {
        if (pics != null) this.pics.addAll(pics);
    }

}
