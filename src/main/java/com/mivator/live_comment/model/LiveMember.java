package com.mivator.live_comment.model;

import android.view.View;

import com.mivator.live.entity.UserCardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user card of a live-room member: the room, the member shown, the room's host and the card's pages.
 */
public class LiveMember {
    public int roomId;
    public int broadcastId;
    /** The member the card shows. */
    public String memberId;
    /** The room's host. */
    public String userId;
    public int role;
    public final UserCardEntity userCard = new UserCardEntity();
    /**
     * The list itself is final: pages are added to and removed from it, never replaced.
     */
    public final List<View> pages = new ArrayList<>();

    /** The host's own card has a second page. */
    public boolean hasSecondPage() {
        // False when userId is null, and also when memberId is null.
        return userId != null && userId.equals(memberId);
    }
}
