/*
 * Side-effect action that stores each emitted recommend-tab list through updateRecommendTabs,
 * replacing the in-memory list without saving it to preferences.
 */
package com.mivator.play;

import java.util.List;

final class RecommendTabsUpdater implements rx.functions.Action1<List<String>> {
    private final LiveTabManager manager;

    private RecommendTabsUpdater(LiveTabManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1<List<String>> create(LiveTabManager manager) {
        return new RecommendTabsUpdater(manager);
    }

    @Override
    public void call(List<String> strings) {
        manager.updateRecommendTabs(strings);
    }
}
