/*
 * Singleton that passes a removed user to registered listeners; setListener leaves exactly one
 * listener, while removeListener and notifyUserRemoved work on whatever the set holds.
 */
package com.mivator.black.event;

import com.mivator.login.model.entity.User;

import java.util.HashSet;
import java.util.Set;

public class BlackEventBus {
    private static volatile BlackEventBus instance;
    private Set<OnUserRemovedListener> listeners = new HashSet<OnUserRemovedListener>();

    public static BlackEventBus getInstance() {
        if (instance == null) {
            synchronized (BlackEventBus.class) {
                if (instance == null) {
                    instance = new BlackEventBus();
                }
            }
        }
        return instance;
    }

    /**
     * 设置监听
     */
    public void setListener(OnUserRemovedListener listener) {
        // Clearing first means each call replaces the previous listener instead of adding to it.
        this.listeners.clear();
        this.listeners.add(listener);
    }

    /**
     * 通知用户被移除
     *
     * @param user 被移除用户
     */
    public void notifyUserRemoved(User user) {
        // Listeners run synchronously on the calling thread.
        for (OnUserRemovedListener listener : listeners) {
            listener.onUserRemoved(user);
        }
    }

    /**
     * 移除监听
     *
     * @param listener 监听器
     */
    public void removeListener(OnUserRemovedListener listener) {
        // Removing a listener that is not registered, such as one already replaced, does nothing.
        listeners.remove(listener);
    }
}
