/*
 * Holds what the top-givers strip binds to: the room entity, host user id and room id, and an
 * ItemBinding that puts each AudienceEntity into item_audience_reward as audience.
 */
package com.mivator.live_comment.viewmodel;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * The room's three biggest givers.
 */
public class LiveRewardViewModel {
    public LiveCreateEntity entity;
    public String hostUserId;
    public int roomId;
    public final ItemBinding<AudienceEntity> itemBinding = ItemBinding.of(BR.audience, R.layout.item_audience_reward);
}
