package com.mivator.live_comment.viewmodel;

import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;

/**
 * The anchor badge at the top of a live room: the room (its host) and the viewer's role (0 = the host himself).
 */
public class HostViewModel {
    public LiveCreateEntity entity;
    public LiveAudienceEntity audienceEntity;
    public int role;

    /**
     * Only the role is set here; entity and audienceEntity stay null until they are assigned.
     */
    public HostViewModel(int role) {
        this.role = role;
    }
}
