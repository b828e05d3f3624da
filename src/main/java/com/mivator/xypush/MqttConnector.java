/*
 * Keeps one shared MQTT client for the whole process and rebuilds it whenever a new connection is
 * requested. Callers first pass credentials to setCredentials, which returns a ConnectAction. Its
 * connect call releases the previous client's resources, builds a new client for the chosen server
 * entry and starts an asynchronous connect that reports to the given listener. subscribe and
 * unsubscribeAndDisconnect then act on that same client, and both do nothing when it is null. The
 * client, user name and password live on the singleton, so every caller shares them.
 */
package com.mivator.xypush;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.android.service.MqttAndroidClient;
import com.mivator.service.util.Logger;
import com.common.utils.StringUtil;

import java.util.List;

import com.common.utils.UuidUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * mqtt connector
 */

public class MqttConnector {

    @SuppressWarnings("all")
    private final String tag = MqttConnector.class.getName();

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object, so
     * another thread cannot see a half-constructed instance.
     */
    private static volatile MqttConnector instance;

    /**
     * Replaced on every connect and set back to null by unsubscribeAndDisconnect, so it can be
     * null between those calls.
     */
    private MqttAndroidClient client;

    private String userName;
    private char[] password;

    public static MqttConnector getInstance() {
        if (instance == null) {
            synchronized (MqttConnector.class){
                if (instance == null) {
                    instance = new MqttConnector();
                }
            }
        }

        return instance;
    }

    //断开旧连接，新建一个
    private void disconnectAndConnect(Context context, List<String> serverList, int index, IMqttActionListener conncallback, MqttCallback messcallback) {
        // The old client's resources are released here because connectToServer overwrites the
        // field and nothing else keeps a reference to the old client.
        if(client != null){
            client.unregisterResources();
        }
        connectToServer(context, serverList, index, conncallback, messcallback);
    }

    private void connectToServer(Context context, List<String> serverList, int index, IMqttActionListener conncallback, MqttCallback messcallback) {
        try {
            // An index past the end of the list returns quietly, so no client is built and neither
            // callback is ever invoked.
            if (serverList.size() <= index) {
                return;
            }
            // Credentials must be stored through setCredentials beforehand; otherwise this logs
            // and returns without connecting.
            if (StringUtil.isEmpty(userName) || password == null) {
                Log.e(tag, "connectAction: userName or password is empty");
                return;
            }

            // entries end with a four-digit port behind one separator character
            String address = "tcp://";
            String host = serverList.get(index);
            String port = host.substring(host.length() - 4, host.length());
            address += host.substring(0, host.length() - 5) + ":" + port;

            // A fresh random client id is used on every connect, so each connection presents a new
            // identity to the broker.
            String mqttClientId = UuidUtil.randomUuid();

            String url = address + mqttClientId;

            client = new MqttAndroidClient(context, address, mqttClientId);
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(userName);
            options.setPassword(password);

            client.setCallback(messcallback);
            client.setTraceCallback(new com.common.mqtt.sample.MqttTraceCallback());

            // connect is asynchronous and its outcome goes to conncallback. The flag logged on the
            // next line is read straight after the call, so it only shows the state at that
            // moment.
            IMqttToken token = client.connect(options, null, conncallback);
            boolean connected = token.getClient().isConnected();
            Logger.d("XyPushHellper", "isConnected=" + connected);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes go to the shared instance. The returned ConnectAction is what actually starts the
     * connection.
     */
    public ConnectAction setCredentials(String userName, char[] password) {
        instance.setUserName(userName);
        instance.setPassword(password);
        return new ConnectAction();
    }

    /**
     * The steps run in order: unsubscribe, disconnect, release resources, then clear the field.
     * After this, subscribe logs and returns until a new connect succeeds.
     */
    public void unsubscribeAndDisconnect(String topic) {
        try {
            if (client != null) {
                client.unsubscribe(topic);
                client.disconnect();
                client.unregisterResources();
                client = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String topic, int quality, IMqttActionListener callback) {
        try {

            // Subscribing needs a live connection. Otherwise it logs and returns without reporting
            // to the callback.
            if (client == null || !client.isConnected()) {
                Logger.e(tag, "没连接！！！@！@！@！@！@！");
                return;
            }else {
                // Every successful subscribe first drops the fixed chatroom wildcard topic,
                // whatever topic is being requested.
                client.unsubscribe("fv/vb/chatroom/#");
            }

            // With no callback, the plain overload is used; otherwise the listener is wrapped in
            // WeakCallback before it is passed on.
            if (callback == null) {
                client.subscribe(topic, quality);
            }else {
                client.subscribe(topic, quality, null, new WeakCallback(callback));
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Static, so it can be created without an outer reference. It always forwards to the shared
     * instance.
     */
    public static class ConnectAction {
        public void connect(Context context, List<String> serverList, int index, IMqttActionListener conncallback, MqttCallback messcallback) {
            instance.disconnectAndConnect(context, serverList, index, conncallback, messcallback);
        }
    }
}
