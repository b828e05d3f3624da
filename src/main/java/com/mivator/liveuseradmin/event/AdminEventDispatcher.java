/*
 * Process-wide singleton that holds the current room id and a set of removal listeners.
 * notifyUserRemoved calls each listener in turn on the caller's thread.
 */
package com.mivator.liveuseradmin.event;

import com.mivator.login.model.entity.User;

import java.util.HashSet;
import java.util.Set;

public class AdminEventDispatcher {
    private static volatile AdminEventDispatcher instance;
    /**
     * As a set, it keeps a listener that is added twice only once.
     */
    private Set<AdminRemovedListener> listeners = new HashSet<>();
    private int roomId;

    public static AdminEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdminEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdminEventDispatcher();
                }
            }
        }
        return instance;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    // Keeps only the given listener
    public void setListener(AdminRemovedListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * A listener must not add or remove listeners while this loop runs, since changing a HashSet
     * during iteration throws ConcurrentModificationException.
     */
    public void notifyUserRemoved(User user) {
        for (AdminRemovedListener listener : listeners) {
            listener.onUserRemoved(user);
        }
    }

    /**
     * Returns 0 until setRoomId has been called.
     */
    public int getRoomId() {
        return roomId;
    }

    public void removeListener(AdminRemovedListener listener) {
        listeners.remove(listener);
    }
}
