package com.mivator.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Carries the core's replies to the screens inside the app: each reply is a local broadcast named
 * after its action, with its result type and data.
 */
public class DataBroadcast {

    private static final String TYPE = "DATA_BROADCAST_TYPE";

    /**
     * bundle is never null when a receiver from getReceiver calls this.
     */
    public interface DataBroadcasterListener {
        void onReceive(String action, int type, Bundle bundle);
    }

    private final LocalBroadcastManager manager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DataBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * The empty Bundle gives the receiver an empty set of extras, only the type.
     */
    public void sendBroadcast(String action, int type) {
        sendBroadcast(action, type, new Bundle());
    }

    /**
     * Sent from the main thread: a reply that comes back while a screen is still being created
     * then reaches that screen's receiver, registered at the end of its onCreate.
     */
    public void sendBroadcast(String action, int type, Bundle bundle) {
        final Intent intent = new Intent(action);
        // The type is stored under its own key beside the caller's extras. A caller key with the
        // same name would overwrite it.
        intent.putExtra(TYPE, type);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Even a send from the main thread goes through the queue. Receivers registered later in
        // the current main-thread task still hear it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                manager.sendBroadcast(intent);
            }
        });
    }

    public BroadcastReceiver getReceiver(final DataBroadcasterListener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Listeners can read the bundle without a null check.
                Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
                // A broadcast without a type reads as 0, which the fragments treat as success.
                listener.onReceive(intent.getAction(), intent.getIntExtra(TYPE, 0), bundle);
            }
        };
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
