package com.mivator.widget;

/**
 * A live-room layer driven by the player: it loads more of its list, follows playback and goes away
 * when playing starts. Each layer answers the calls it needs; the others do nothing.
 */
public interface LoadMoreWidget {

    /**
     * All methods default to no-ops, so a layer overrides only what it handles and callers need no
     * type checks.
     */
    default void onRefresh() {
    }

    default void initViews() {
    }

    default void resetState() {
    }

    default void pausePlayback() {
    }

    default void resumePlayback() {
    }

    default void stopPlayback() {
    }

    default void sendPraise(int count) {
    }

    default void updateLikeNum(int likeNum) {
    }

    default void dismiss() {
    }
}
