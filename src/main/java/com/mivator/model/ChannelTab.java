package com.mivator.model;

/**
 * A channel tab of the hot feed.
 */
public class ChannelTab {
    /**
     * Carries only the id, which is 0 until set.
     */
    public int channelId;
}
