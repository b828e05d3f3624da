/*
 * Shared predicate used by loadMainTabs with first(). It accepts a list only when it is non-null
 * and non-empty, so an empty resource array makes the stream fail.
 */
package com.mivator.play;

import java.util.List;

final class MainTabsValidFunc implements rx.functions.Func1<List<String>, Boolean> {
    private static final MainTabsValidFunc instance = new MainTabsValidFunc();

    private MainTabsValidFunc() {
    }

    public static rx.functions.Func1<List<String>, Boolean> instance() {
        return instance;
    }

    @Override
    public Boolean call(List<String> list) {
        return LiveTabManager.isMainTabList(list);
    }
}
