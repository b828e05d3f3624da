package com.mivator.play.presenters;

/**
 * The player screen's answers to the room layer: each call acts on the player (close, reopen the
 * room, hide or show the waiting note) and returns its state.
 */
public interface PlayerStateProvider {

    boolean isFullScreen();

    /**
     * May act on the player, not just report its state. Do not call it only to read.
     */
    boolean isPaused();

    boolean isSeekable();

    boolean isBuffering();

    /**
     * 主播暂离
     */
    void onBlacklisted();

    /**
     * 主播回来
     */
    void onUnblacklisted();
}
