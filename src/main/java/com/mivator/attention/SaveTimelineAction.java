/*
 * Shared step that casts each item to HomeFeedResponse and calls saveTimeline, which stores the
 * timeline entries in TimeLineHolder only for successful responses.
 */
package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;

import rx.functions.Action1;

final class SaveTimelineAction implements Action1 {

    private static final SaveTimelineAction INSTANCE = new SaveTimelineAction();

    private SaveTimelineAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        AttentionManager.saveTimeline((HomeFeedResponse) response);
    }
}
