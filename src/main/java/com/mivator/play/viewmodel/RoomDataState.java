/*
 * View model for the room being watched. PlayerListener reads the room id and host logo from it,
 * sets loading and stores the reward config. Each entity starts as an empty instance, and the
 * setters copy non-null input into that instance, keeping its identity for bindings.
 */
package com.mivator.play.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableParcelable;
import android.graphics.Bitmap;

import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.play.entity.LiveRewardConfigEntity;

import main.mmwork.com.mmworklib.utils.EntityUtils;

public class RoomDataState {

    public ObservableParcelable<Bitmap> cover = new ObservableParcelable<>();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public LiveCreateEntity room = new LiveCreateEntity();
    public LiveAudienceEntity audience = new LiveAudienceEntity();
    public LiveRewardConfigEntity rewardConfig = new LiveRewardConfigEntity();

    public void setCover(Bitmap bitmap) {
        cover.set(bitmap);
    }

    /**
     * Null input is ignored rather than clearing the current values.
     */
    public void setAudience(LiveAudienceEntity audience) {
        if (audience == null) {
            return;
        }
        EntityUtils.copyProperties(this.audience, audience);
    }

    public void setRoom(LiveCreateEntity room) {
        if (room == null) {
            return;
        }
        EntityUtils.copyProperties(this.room, room);
    }

    public void setRewardConfig(LiveRewardConfigEntity rewardConfig) {
        if (rewardConfig == null) {
            return;
        }
        EntityUtils.copyProperties(this.rewardConfig, rewardConfig);
    }

    public void reset() {
        // Clears all three entities by copying blank instances over them; cover and loading are
        // left as they are.
        setRoom(new LiveCreateEntity());
        setRewardConfig(new LiveRewardConfigEntity());
        setAudience(new LiveAudienceEntity());
    }
}
