/*
 * Side-effect action for the recommend-tabs stream. It forwards each list to
 * LiveTabManager.notifyRecommendTabs, which calls every listener still reachable and removes
 * collected ones.
 */
package com.mivator.play;

import java.util.List;

final class RecommendTabsNotifier implements rx.functions.Action1<List<String>> {
    private final LiveTabManager manager;

    private RecommendTabsNotifier(LiveTabManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1<List<String>> create(LiveTabManager manager) {
        return new RecommendTabsNotifier(manager);
    }

    @Override
    public void call(List<String> strings) {
        manager.notifyRecommendTabs(strings);
    }
}
