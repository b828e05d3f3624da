/*
 * Process-wide singleton that forwards listener registration and the saving and loading of main
 * and recommend tab lists to one private LiveTabManager. All callers therefore share its in-memory
 * lists and listener set.
 */
package com.mivator.play;

import java.util.List;

public class LiveTabsManager {
    private static volatile LiveTabsManager instance;
    private LiveTabManager repository = new LiveTabManager();

    private LiveTabsManager() {
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static LiveTabsManager getInstance() {
        if (instance == null) {
            synchronized (LiveTabsManager.class) {
                if (instance == null) {
                    instance = new LiveTabsManager();
                }
            }
        }
        return instance;
    }

    public void addListener(LiveTabListener listener) {
        repository.addListener(listener);
    }

    public void setMainTabs(List<String> mainTabs) {
        repository.setMainTabs(mainTabs);
    }

    public rx.Observable<List<String>> loadMainTabs() {
        return repository.loadMainTabs();
    }

    public void setRecommendTabs(List<String> recommendTabs) {
        repository.setRecommendTabs(recommendTabs);
    }

    public rx.Observable<List<String>> loadRecommendTabs() {
        return repository.loadRecommendTabs();
    }
}
