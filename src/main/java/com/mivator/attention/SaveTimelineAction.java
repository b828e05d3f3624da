package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;

import d.c.b_2;

/**
 * Stateless shared action that stores successful responses in TimeLineHolder.
 */
final class SaveTimelineAction implements b_2 {

    private static final SaveTimelineAction INSTANCE = new SaveTimelineAction();

    private SaveTimelineAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        AttentionManager.saveTimeline((HomeFeedResponse) response);
    }
}
