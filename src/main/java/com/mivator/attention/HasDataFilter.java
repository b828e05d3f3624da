package com.mivator.attention;

import com.mivator.attention.response.HomeFeedResponse;

import d.c.f_2;

/**
 * Stateless shared predicate that keeps only successful responses with at least one timeline item.
 */
final class HasDataFilter implements f_2 {
    private static final HasDataFilter INSTANCE = new HasDataFilter();

    private HasDataFilter() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AttentionManager.hasTimelineData((HomeFeedResponse) o);
    }
}
