/*
 * Shared no-op step: call casts each item to HomeFeedResponse and passes it to ignoreResult, which
 * does nothing, so a wrong item type throws ClassCastException.
 */
package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;

import rx.functions.Action1;

final class IgnoreResultAction implements Action1 {

    private static final IgnoreResultAction INSTANCE = new IgnoreResultAction();

    private IgnoreResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        AttentionManager.ignoreResult((HomeFeedResponse) response);
    }
}
