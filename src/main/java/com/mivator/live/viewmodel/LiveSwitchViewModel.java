/*
 * Holds observable display flags for switching a live view, plus audience and create data that
 * stay null until assigned.
 */
package com.mivator.live.viewmodel;

import android.databinding.ObservableBoolean;

import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;

public class LiveSwitchViewModel {

    /**
     * Null until setVisibility runs, which stores the caller's own ObservableBoolean, so the
     * caller and this model share one flag.
     */
    public ObservableBoolean visibility;
    public ObservableBoolean showBanner = new ObservableBoolean(true);
    public ObservableBoolean showCover = new ObservableBoolean(true);
    public ObservableBoolean muted = new ObservableBoolean();
    public ObservableBoolean reconnecting = new ObservableBoolean();

    public LiveAudienceEntity audienceInfo;
    public LiveCreateEntity createInfo;

    public void setVisibility(ObservableBoolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Sets the existing observable instead of replacing it, so views already bound to it see the
     * change.
     */
    public void setShowBanner(boolean show) {
        showBanner.set(show);
    }

    public void setMuted(boolean mute) {
        muted.set(mute);
    }
}
