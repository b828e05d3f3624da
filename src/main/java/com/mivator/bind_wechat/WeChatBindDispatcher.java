/*
 * Process-wide singleton that passes WeChat binding results on to registered callbacks and keeps a
 * simple pending marker. A screen registers with addListener before starting authorization and
 * must call removeListener when it is done, because the set keeps every registered callback
 * reachable. The notify methods call each listener in no fixed order, since a HashSet holds them.
 */
package com.mivator.bind_wechat;

import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.model.entity.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WeChatBindDispatcher {
    private static volatile WeChatBindDispatcher instance;
    /**
     * Because this is a hash set, registering the same callback twice keeps one entry, and that
     * callback is notified only once.
     */
    private Set<BindWechatCallback> listeners = new HashSet<>();
    /**
     * Only the size of this list matters: each addPending adds an entry, clearPending empties it,
     * and isIdle is true only at size zero. For example, two addPending calls followed by one
     * clearPending make the dispatcher idle again.
     */
    private List<Integer> pendingCounts = new ArrayList<>();

    private WeChatBindDispatcher() {
    }

    public static final synchronized WeChatBindDispatcher getInstance() {
        if (instance == null) {
            synchronized (WeChatBindDispatcher.class) {
                if (instance == null) {
                    instance = new WeChatBindDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(BindWechatCallback callback) {
        listeners.add(callback);
    }

    public void notifyEntity(PWeChatEntity entity, String failMessage) {
        for (BindWechatCallback listener : listeners) {
            listener.onEntityResult(entity, failMessage);
        }
    }

    public void notifyUser(User user, String errorMessage) {
        for (BindWechatCallback listener : listeners) {
            listener.onUserResult(user, errorMessage);
        }
    }

    public void removeListener(BindWechatCallback callback) {
        listeners.remove(callback);
    }

    public boolean isIdle() {
        return pendingCounts.size() == 0;
    }

    public void addPending() {
        pendingCounts.add(1);
    }

    public void clearPending() {
        pendingCounts.clear();
    }
}
