/*
 * Observable player state: boolean flags for loading, playing, error, buffering, fullscreen,
 * anchor presence and following, plus counters, progress and the current audience, reward config
 * and room.
 */
package com.mivator.play.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.play.entity.LiveRewardConfigEntity;

import main.mmwork.com.mmworklib.utils.EntityUtils;

public class PlayerState extends BaseObservable {

    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean playing = new ObservableBoolean();
    public ObservableBoolean error = new ObservableBoolean();
    public ObservableBoolean buffering = new ObservableBoolean();
    public ObservableBoolean fullscreen = new ObservableBoolean();
    public ObservableBoolean anchorOnline = new ObservableBoolean();
    public ObservableBoolean following = new ObservableBoolean();

    public int state = 1;
    public int retryCount = 0;
    public int bufferCount = 0;

    /**
     * Unlike RoomDataState, audience and rewardConfig start as null, so readers must check them
     * before use.
     */
    public LiveAudienceEntity audience;
    public LiveRewardConfigEntity rewardConfig;
    public LiveCreateEntity room;
    public int progress = 0;
    /**
     * Keeps the given room reference as is; it is not copied.
     */
    public PlayerState(LiveCreateEntity room) {
        super();
        this.room = room;
    }

    public int getProgress(){
        return progress;
    }
    /**
     * Assigns the field without notifyPropertyChanged, so bindings on progress are not refreshed
     * by this call.
     */
    public void setProgress(int progress){
        this.progress = progress;
    }
    /**
     * Null input is ignored. If no rewardConfig is set yet, config becomes it; otherwise the
     * properties of config are copied into the existing rewardConfig, which keeps its identity.
     */
    public void setRewardConfig(LiveRewardConfigEntity config) {
        if (config == null) {
            return;
        }
        if (rewardConfig == null) {
            rewardConfig = config;
            return;
        }
        EntityUtils.copyProperties(rewardConfig, config);

    }



}
