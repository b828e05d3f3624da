/*
 * Wraps an MQTT action listener in a weak reference so the wrapper does not keep the listener
 * alive; once the listener is collected, results are dropped silently.
 */
package com.mivator.xypush;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.lang.ref.WeakReference;

/**
 * Holds the listener weakly and forwards results to it while it is alive.
 */
public class WeakCallback implements IMqttActionListener {

    private WeakReference<IMqttActionListener> callbackRef;

    public WeakCallback(IMqttActionListener callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onSuccess(IMqttToken token) {
        // The reference is read once into a local, so the null check and the call use the same
        // object.
        IMqttActionListener callback = callbackRef.get();
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        IMqttActionListener callback = callbackRef.get();
        if (callback != null) {
            callback.onFailure(token, exception);
        }
    }
}
