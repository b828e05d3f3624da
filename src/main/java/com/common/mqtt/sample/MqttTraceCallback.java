/*
 * Forwards the Paho Android service's trace callbacks to the app's Logger, keeping each tag. Debug
 * traces go out at debug level. Errors and exceptions go out at error level, with the exception
 * attached.
 */
package com.common.mqtt.sample;

import com.mivator.service.util.Logger;

import org.eclipse.paho.android.service.MqttTraceHandler;

/**
 * Writes the MQTT client's trace to the log.
 */
public class MqttTraceCallback implements MqttTraceHandler {

    @Override
    public void traceDebug(String tag, String message) {
        Logger.d(tag, message);
    }

    @Override
    public void traceError(String tag, String message) {
        Logger.e(tag, message);
    }

    @Override
    public void traceException(String tag, String message, Exception e) {
        Logger.e(tag, message, e);
    }
}
