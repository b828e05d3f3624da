/*
 * Pairs an observable cover bitmap with a room entity; room stays null until it is assigned.
 */
package com.mivator.play.viewmodel;

import android.databinding.ObservableParcelable;
import android.graphics.Bitmap;

import com.mivator.live.entity.LiveCreateEntity;

public class LiveRoomHolder {

    public ObservableParcelable<Bitmap> cover = new ObservableParcelable<>();
    public LiveCreateEntity room;
}
