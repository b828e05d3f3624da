/*
 * Process-wide singleton that hands a trade result to the registered listener. Register replaces
 * any earlier listener, so at most one listener receives each dispatch.
 */
package com.mivator.wxpay_pre.recharge;

import com.mivator.wxpay_pre.recharge.binding.TransNoListener;
import com.mivator.wxpay_pre.recharge.entity.PTransNoEntity;

import java.util.HashSet;
import java.util.Set;

public class TransNoDispatcher {

    private static volatile TransNoDispatcher instance;

    public static TransNoDispatcher getInstance() {
        if (instance == null) {
            synchronized (TransNoDispatcher.class) {
                if (instance == null) {
                    instance = new TransNoDispatcher();
                }
            }
        }
        return instance;
    }

    private Set<TransNoListener> listeners = new HashSet<TransNoListener>();

    // 只保留最后注册的监听者
    public void register(TransNoListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void dispatchTransNo(PTransNoEntity transNo) {
        for (TransNoListener listener : listeners) {
            listener.onTransNo(transNo);
        }
    }

    /**
     * Removes only this exact listener, so a late unregister from an older screen leaves a newer
     * registration in place.
     */
    public void unregister(TransNoListener listener) {
        listeners.remove(listener);
    }
}
