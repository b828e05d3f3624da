package com.mivator.live_comment.viewmodel;

import com.mivator.live.entity.LiveActivityEntity;

/**
 * The room's activity badge; the bound entity stays the same object and takes each new entity's values.
 */
public class LiveActivityViewModel {
    /**
     * Final, so bindings to this object stay attached across setEntity calls.
     */
    public final LiveActivityEntity activity = new LiveActivityEntity();

    public void setEntity(LiveActivityEntity entity) {
        // A null entity clears the badge by copying the values of a fresh, empty entity.
        LiveActivityEntity from = entity != null ? entity : new LiveActivityEntity();
        activity.setActivityStatus(from.activityStatus);
        activity.setShowMsg(from.showMsg);
        activity.setActivityLogo(from.activityLogo);
        activity.setActivityUrl(from.activityUrl);
    }
}
