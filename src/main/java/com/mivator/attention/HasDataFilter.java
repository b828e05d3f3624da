/*
 * Shared stateless filter for Rx chains: call casts the item to HomeFeedResponse and returns
 * hasTimelineData, which drops failed or empty responses.
 */
package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;

import rx.functions.Func1;

final class HasDataFilter implements Func1 {
    private static final HasDataFilter INSTANCE = new HasDataFilter();

    private HasDataFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AttentionManager.hasTimelineData((HomeFeedResponse) o);
    }
}
