/*
 * MQTT callback installed with each connection attempt. Message payloads become text and go to the
 * shared PushDispatcher. A lost connection restarts the whole host fetch and connect unless the
 * owner has been stopped.
 */
package com.mivator.xypush;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Hands arrived messages to the dispatcher and reconnects when the connection is lost.
 */

public class MessageListener implements MqttCallback {

    private ChatRoomClient owner;
    private PushDispatcher dispatcher;

    public MessageListener(ChatRoomClient owner, PushDispatcher dispatcher) {
        this.owner = owner;
        this.dispatcher = dispatcher;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        Log.d("XyMqttListener", "messageArrived: " + System.currentTimeMillis());

        // The payload bytes are decoded with the platform default charset, which on Android is
        // UTF-8.
        dispatcher.dispatch(new String(message.getPayload()));
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Reconnecting goes through connectOnLogin, so the host list is fetched afresh instead of
        // reusing the one this connection used.
        if (!owner.stopped) {
            owner.connectOnLogin();
        }
        Log.d("XyMqttListener", "connectionLost: ");
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Log.d("XyMqttListener", "deliveryComplete: ");
    }
}
