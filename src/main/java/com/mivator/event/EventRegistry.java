package com.mivator.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The ranking pages that are on screen, by name.
 */
public class EventRegistry {

    private static final EventRegistry instance = new EventRegistry();

    private final Map<String, PageRefreshListener> listeners = new HashMap<String, PageRefreshListener>();

    public static EventRegistry getInstance() {
        return instance;
    }

    public synchronized void register(String name, PageRefreshListener listener) {
        listeners.put(name, listener);
    }

    /**
     * Removes the page only when it is the one registered under the name.
     */
    public synchronized void unregister(String name, PageRefreshListener listener) {
        if (listeners.get(name) == listener) {
            listeners.remove(name);
        }
    }
}
