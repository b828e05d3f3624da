/*
 * Holds what a live room's audience row binds to: the room's audience entity, its create entity,
 * and an ItemBinding that puts each AudienceEntity into item_audience_avatar as the avatar
 * variable.
 */
package com.mivator.live_comment.viewmodel;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * The row of audience avatars at the top of a live room.
 */
public class LiveAudienceViewModel {
    public LiveAudienceEntity entity;
    public LiveCreateEntity createEntity;
    public final ItemBinding<AudienceEntity> itemBinding = ItemBinding.of(BR.avatar, R.layout.item_audience_avatar);
}
