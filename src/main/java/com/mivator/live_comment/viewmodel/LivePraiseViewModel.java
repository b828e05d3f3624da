package com.mivator.live_comment.viewmodel;

import com.mivator.live.entity.LiveCreateEntity;

/**
 * The like count shown in a live room.
 */
public class LivePraiseViewModel {
    /**
     * The room the count is shown for; it is null until assigned.
     */
    public LiveCreateEntity entity;
}
