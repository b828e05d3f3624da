package com.mivator.play.presenters;

import com.mivator.play.entity.LiveMainEntity;

/**
 * Hears what happened to a page of live rooms (position 0 = hot, 1 = latest).
 */
public interface RoomItemListener {
    void onItemUpdated(int position, LiveMainEntity entity);

    /**
     * Unlike the other two calls, no entity is passed here.
     */
    void onItemRemoved(int position);

    void onItemFollowChanged(int position, LiveMainEntity entity);
}
