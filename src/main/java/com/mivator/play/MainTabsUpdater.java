/*
 * Side-effect action that stores each emitted main-tab list on the manager through updateMainTabs,
 * replacing the in-memory list without writing it to preferences.
 */
package com.mivator.play;

import java.util.List;

final class MainTabsUpdater implements rx.functions.Action1<List<String>> {
    private final LiveTabManager manager;

    private MainTabsUpdater(LiveTabManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1<List<String>> create(LiveTabManager manager) {
        return new MainTabsUpdater(manager);
    }

    @Override
    public void call(List<String> strings) {
        manager.updateMainTabs(strings);
    }
}
