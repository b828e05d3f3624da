/*
 * Process-wide singleton that forwards a deleted status id to registered DeleteListener objects.
 * Registration goes through setListener, which drops every earlier listener, so at most one
 * listener is active at a time.
 */
package com.mivator.userdetail.listener;

import com.mivator.widget.dialog.DialogStateHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * 动态删除Notifier
 */

public class DynamicDeleteNotifier {
    private static volatile DynamicDeleteNotifier instance;

    public static final synchronized DynamicDeleteNotifier getInstance() {
        if (instance == null) {
            synchronized (DialogStateHolder.class) {
                if (instance == null) {
                    instance = new DynamicDeleteNotifier();
                }
            }
        }

        return instance;
    }

    private Set<DeleteListener> listeners = new HashSet<>();

    public void notifyDeleted(int dynamicId) {
        for (DeleteListener listener : listeners) {
            listener.onDeleted(dynamicId);
        }
    }

    public void setListener(DeleteListener listener) {
        // Clearing first makes registration replace the old listener; removeListener empties the
        // set only when that same listener is passed.
        listeners.clear();
        listeners.add(listener);
    }

    public void removeListener(DeleteListener listener) {
        listeners.remove(listener);
    }
}
