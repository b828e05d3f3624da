/*
 * Action listener for one connection attempt at a given host index. Success subscribes the owner's
 * topic. Failure walks forward through the host list. After the last host it schedules a delayed
 * retry starting over at index 0.
 */
package com.mivator.xypush;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.List;

/**
 * Subscribes once connected; on failure tries the next server or schedules a retry.
 */

public class ConnectCallback implements IMqttActionListener {
    @SuppressWarnings("all")
    private final String tag = ConnectCallback.class.getName();

    private ChatRoomClient owner;

    private List<String> serverList;
    private int serverIndex;

    public ConnectCallback(ChatRoomClient owner, List<String> serverList, int index) {
        this.owner = owner;
        this.serverList = serverList;
        this.serverIndex = index;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        Log.d(tag, "onSuccess: ");
        owner.subscribe();
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        Log.d(tag, "onFailure: ");
        // With three hosts, a failure at index 0 tries 1, then 2; a failure at 2 gives nextIndex
        // 3, not below the size, so the retry branch runs.
        int nextIndex = serverIndex + 1;
        if (nextIndex < serverList.size()) {
            owner.connectTo(serverList, nextIndex);
            Log.d(tag, "onFailure: connect");
        }else {
            // The retry reuses this host list rather than fetching it again.
            owner.scheduleReconnect(serverList, 0);

            Log.d(tag, "onFailure: delayConnect");
        }
    }
}
