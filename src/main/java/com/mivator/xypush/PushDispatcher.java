/*
 * Process-wide fan-out point for raw push text. A lazily built singleton keeps a list of JSON
 * handlers, seeded with the live-message dispatcher. It hands each message string to every handler
 * in the order they were added.
 */
package com.mivator.xypush;

import com.mivator.xypush.live.JsonPushHandler;
import com.mivator.xypush.live.LiveMsgDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息中转站
 */

public class PushDispatcher {
    private static volatile PushDispatcher instance;

    /**
     * Duplicates are not filtered, so a handler added twice receives each message twice.
     */
    private List<JsonPushHandler> listeners = new ArrayList<>();

    private PushDispatcher() {
        addListener(LiveMsgDispatcher.getInstance());
    }

    public static PushDispatcher getInstance() {
        // Double-checked locking; the volatile field lets other threads see the fully built
        // instance.
        if (instance == null) {
            synchronized (PushDispatcher.class){
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }

        return instance;
    }

    public void addListener(JsonPushHandler listener) {
        listeners.add(listener);
    }

    public void dispatch(String text) {
        for (JsonPushHandler listener : listeners) {
            listener.dispatchJson(text);
        }
    }
}
