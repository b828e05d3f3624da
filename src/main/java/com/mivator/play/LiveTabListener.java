/*
 * Receives loaded tab lists. LiveTabManager holds listeners only weakly, so callers must keep
 * their own reference.
 */
package com.mivator.play;

import java.util.List;

public interface LiveTabListener {
    void onMainTabsLoaded(List<String> mainTabs);

    void onRecommendTabsLoaded(List<String> recommendTabs);
}
