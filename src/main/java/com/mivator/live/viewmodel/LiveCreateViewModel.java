/*
 * Holds the state for creating a live session: the create data, the audience data, the host
 * business, a push client and a loading flag.
 */
package com.mivator.live.viewmodel;

import android.databinding.ObservableBoolean;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.xypush.ChatRoomClient;
import main.mmwork.com.mmworklib.utils.EntityUtils;

public class LiveCreateViewModel {

    public LiveCreateEntity liveCreate = new LiveCreateEntity();
    public LiveAudienceEntity audience = new LiveAudienceEntity();
    /**
     * Starts false, and no method here sets it to true.
     */
    public ObservableBoolean loading = new ObservableBoolean();
    /**
     * Null until a caller assigns a ChatRoomClient.
     */
    public ChatRoomClient pushClient;
    public DianpingNearbyBiz host = new DianpingNearbyBiz();

    public LiveCreateViewModel() {
    }

    public void hideLoading() {
        loading.set(false);
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void updateLiveCreate(LiveCreateEntity create) {
        // A null create is ignored, so liveCreate keeps its previous values.
        if (create != null) {
            EntityUtils.copyProperties(this.liveCreate, create);
        }
    }
}
