package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;

import d.c.b_2;

/**
 * Stateless shared action that ends a chain and discards the response.
 */
final class IgnoreResultAction implements b_2 {

    private static final IgnoreResultAction INSTANCE = new IgnoreResultAction();

    private IgnoreResultAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        AttentionManager.ignoreResult((HomeFeedResponse) response);
    }
}
