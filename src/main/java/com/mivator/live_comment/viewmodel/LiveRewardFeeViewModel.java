package com.mivator.live_comment.viewmodel;

import com.mivator.live.entity.LiveCreateEntity;

/**
 * The gift income shown in a live room.
 */
public class LiveRewardFeeViewModel {
    /**
     * The room the income is shown for; it is null until assigned.
     */
    public LiveCreateEntity entity;
}
