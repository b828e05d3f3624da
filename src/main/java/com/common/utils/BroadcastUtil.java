/*
 * Sends broadcasts through LocalBroadcastManager on the application context, so only receivers
 * registered with that same manager in this process get them. It also provides a receiver that
 * passes each Intent's extras to a callback. The two fixed senders tag their Intents with an
 * EXTRA_RECEIVER_KEY int; sendBroadcastWithExtras adds only the caller's Bundle.
 */
package com.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BroadcastUtil {

    public interface BundleCallback {
        public void onBundleReceived(Bundle bundle);
    }

    public static class PageBrodercastReceiver extends BroadcastReceiver {

        /**
         * A weak reference, so a registered receiver does not keep the callback reachable. Once
         * the callback is collected, broadcasts are silently dropped.
         */
        private WeakReference<BundleCallback> callback;

        public PageBrodercastReceiver(BundleCallback callback) {
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BundleCallback cb = callback.get();
            if (intent != null && cb != null) {
                // getExtras() may return null if the Intent carried no extras.
                cb.onBundleReceived(intent.getExtras());
            }
        }
    }

    /**
     * 不带bundle的广播
     */
    public static void sendBroadcast(String type) {
        Intent intent = new Intent();
        intent.setAction(type);
        Bundle bundle = new Bundle();
        // Every Intent from this method carries EXTRA_RECEIVER_KEY = 2, so receivers still get a
        // non-null Bundle.
        bundle.putInt("EXTRA_RECEIVER_KEY", 2);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 发送需要滚动到顶部的广播
     */
    public static void sendAutoScrollTopBroadcast() {
        Intent intent = new Intent();
        intent.setAction("FILTER_AUTO_SCROLL_TOP_KEY");
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_RECEIVER_KEY", 3);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 带bundle的广播
     */
    public static void sendBroadcastWithExtras(String type, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(type);
        // The caller's Bundle is copied into the extras; no EXTRA_RECEIVER_KEY is added unless the
        // Bundle already has one.
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
    }
}
