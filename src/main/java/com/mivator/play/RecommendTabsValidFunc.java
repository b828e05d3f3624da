/*
 * Shared predicate used by loadRecommendTabs with first(). It accepts only non-null, non-empty
 * lists, so an empty resource array makes the stream fail.
 */
package com.mivator.play;

import java.util.List;

final class RecommendTabsValidFunc implements rx.functions.Func1<List<String>, Boolean> {
    private static final RecommendTabsValidFunc instance = new RecommendTabsValidFunc();

    private RecommendTabsValidFunc() {
    }

    public static rx.functions.Func1<List<String>, Boolean> instance() {
        return instance;
    }

    @Override
    public Boolean call(List<String> list) {
        return LiveTabManager.isRecommendTabList(list);
    }
}
