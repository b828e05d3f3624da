/*
 * Holds the main and recommend tab lists in memory, loads defaults from string-array resources as
 * Rx streams, saves lists as JSON through SPUtil and notifies weakly held listeners. Once
 * subscribed, a load stream checks the list, switches to the main thread, stores the list through
 * the updater action and only then notifies through the notifier action. Listeners therefore see
 * the manager already updated.
 */
package com.mivator.play;

import com.mivator.utils.SPUtil;
import com.mivator.main.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveTabManager {
    private final String mainTabsKey = "KEY_MAIN_TABS";
    private final String recommendTabsKey = "KEY_RECOMMEND_TABS";
    private com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
    private List<String> mainTabs = new ArrayList<>();
    private List<String> recommendTabs = new ArrayList<>();
    /**
     * Entries are WeakReference objects, which compare by identity. Registering the same listener
     * twice gives two entries and two callbacks per notification.
     */
    private Set<WeakReference> listeners = new HashSet<>();

    LiveTabManager() {
    }

    final void updateRecommendTabs(List<String> recommendTabs) {
        this.recommendTabs = recommendTabs;
    }

    static Boolean isRecommendTabList(List<String> list) {
        return list != null && !list.isEmpty();
    }

    final void updateMainTabs(List<String> mainTabs) {
        this.mainTabs = mainTabs;
    }

    static Boolean isMainTabList(List<String> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The array is read when this method is called, but nothing is stored or notified until
     * someone subscribes. An empty array makes first() fail with NoSuchElementException instead of
     * emitting.
     */
    public rx.Observable<List<String>> loadMainTabs() {
        rx.Observable<List<String>> o = rx.Observable.<List<String>>just(
                new ArrayList<>(Arrays.asList(ThreadUtils.getAppContext().getResources()
                        .getStringArray(R.array.home_yanzhi))))
                .first(MainTabsValidFunc.instance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(MainTabsUpdater.create(this))
                .doOnNext(MainTabsNotifier.create(this));
        return o;
    }

    public void addListener(LiveTabListener listener) {
        listeners.add(new WeakReference<LiveTabListener>(listener));
    }

    /**
     * Writes the list as a JSON array string such as ["a","b"] under key; Gson writes a null list
     * as the text null.
     */
    public void saveTabs(String key, List<String> tab) {
        SPUtil.putString(key, gson.toJson(tab));
    }

    public void notifyMainTabs(List<String> mainTabs) {
        // Walks the set with an explicit Iterator so that entries whose listener was
        // garbage-collected can be removed in place without a ConcurrentModificationException.
        Iterator<WeakReference> i = listeners.iterator();
        LiveTabListener l;
        while (i.hasNext()) {
            l = (LiveTabListener) i.next().get();
            if (l != null) {
                l.onMainTabsLoaded(mainTabs);
            } else {
                i.remove();
            }
        }
    }

    public rx.Observable<List<String>> loadRecommendTabs() {
        return rx.Observable.<List<String>>just(
                new ArrayList<>(Arrays.asList(ThreadUtils.getAppContext().getResources()
                        .getStringArray(R.array.recommend_yanzhi))))
                .first(RecommendTabsValidFunc.instance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(RecommendTabsUpdater.create(this))
                .doOnNext(RecommendTabsNotifier.create(this));
    }

    public void notifyRecommendTabs(List<String> recommendTabs) {
        Iterator<WeakReference> i = listeners.iterator();
        LiveTabListener l;
        while (i.hasNext()) {
            l = (LiveTabListener) i.next().get();
            if (l != null) {
                l.onRecommendTabsLoaded(recommendTabs);
            } else {
                i.remove();
            }
        }
    }

    /**
     * Unlike updateMainTabs, which only swaps the field, this also saves the list under
     * KEY_MAIN_TABS.
     */
    public void setMainTabs(List<String> mainTabs) {
        this.mainTabs = mainTabs;
        saveTabs(mainTabsKey, mainTabs);
    }

    public void setRecommendTabs(List<String> recommendTabs) {
        this.recommendTabs = recommendTabs;
        saveTabs(recommendTabsKey, recommendTabs);
    }
}
