/*
 * Bindable state for creating a room: an observable cover bitmap and two flags for the view, plus
 * room and host entities. setRoom copies a non-null entity's properties into the existing room
 * object, so views bound to it keep their reference.
 */
package com.mivator.play.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableParcelable;
import android.graphics.Bitmap;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.entity.LiveCreateEntity;

import main.mmwork.com.mmworklib.utils.EntityUtils;

public class CreateRoomState {

    public ObservableParcelable<Bitmap> cover = new ObservableParcelable<>();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean ready = new ObservableBoolean();
    public LiveCreateEntity room = new LiveCreateEntity();
    public DianpingNearbyBiz host = new DianpingNearbyBiz();

    public void setCover(Bitmap bitmap) {
        cover.set(bitmap);
    }

    public void setRoom(LiveCreateEntity room) {
        if (room == null) {
            return;
        }
        EntityUtils.copyProperties(this.room, room);
    }

    public void reset() {
        // Copies a blank entity over room; cover, flags and host are left as they are.
        setRoom(new LiveCreateEntity());
    }

}
