/*
 * Process-wide holder of dismiss callbacks and pending markers, created lazily by the synchronized
 * getInstance so only one instance exists. setListener installs a callback, dispatchDismiss runs
 * and drops it, and reset empties both collections.
 */
package com.mivator.widget.dialog;

import com.mivator.widget.searchbar.BaseAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DialogStateHolder {

    private List<Integer> pendingFlags;

    private Set<BaseAction> listeners;

    private static volatile DialogStateHolder instance = null;

    private DialogStateHolder() {
        listeners = new HashSet<BaseAction>();
        pendingFlags = new ArrayList<Integer>();
    }

    public final static synchronized DialogStateHolder getInstance() {
        if (instance == null) {
            synchronized (DialogStateHolder.class) {
                if (instance == null) {
                    instance = new DialogStateHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Clears first, so at most one listener is held; a later call replaces the earlier one.
     */
    public void setListener(BaseAction listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public boolean isPendingEmpty() {
        return pendingFlags.size() == 0;
    }

    /**
     * Each call appends one entry; only the count matters, as read by isPendingEmpty.
     */
    public void addPendingFlag() {
        pendingFlags.add(1);
    }

    public void reset() {
        pendingFlags.clear();
        listeners.clear();
    }

    /**
     * Listeners are cleared after running, so a second call without a new setListener runs
     * nothing.
     */
    public void dispatchDismiss() {

        for (BaseAction listener : listeners) {
            listener.execute();
        }
        listeners.clear();
    }

}
