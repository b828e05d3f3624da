/*
 * Side-effect action for the main-tabs stream. It forwards each loaded list to
 * LiveTabManager.notifyMainTabs, which calls every listener still reachable and removes collected
 * ones.
 */
package com.mivator.play;

import java.util.List;

final class MainTabsNotifier implements rx.functions.Action1<List<String>> {
    private final LiveTabManager manager;

    private MainTabsNotifier(LiveTabManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1<List<String>> create(LiveTabManager manager) {
        return new MainTabsNotifier(manager);
    }

    @Override
    public void call(List<String> strings) {
        manager.notifyMainTabs(strings);
    }
}
