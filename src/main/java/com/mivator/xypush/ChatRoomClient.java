/*
 * Joins a chat room over MQTT. connectOnLogin fetches the chat host list and passes it through
 * ConnectCallAction to connectFromStart, which starts at index 0. Each attempt builds a
 * ConnectCallback and a MessageListener. The callback subscribes on success, moves to the next
 * host on failure, and after the last host schedules a ten-second retry. The listener forwards
 * payloads and restarts from the host fetch when the link drops. The stopped flag is shared with
 * that listener.
 */
package com.mivator.xypush;

import android.content.Context;

import com.mivator.service.util.MD5Util;
import com.mivator.login.repository.LoginRepository;
import com.mivator.wlecome.WelcomeRepository;

import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallback;

/**
 * Keeps a chat room topic subscribed over MQTT and reconnects while not stopped.
 */

public class ChatRoomClient {

    private ReconnectTask reconnectTask;

    private Context context;
    private String topic;
    private IMqttActionListener callback;

    public boolean stopped = false;

    public ChatRoomClient(Context context, String topic) {
        this(context, topic, null);
    }

    public ChatRoomClient(Context context, String topic, IMqttActionListener callback) {
        this.context = context;
        this.callback = callback;
        // The room id goes under the fixed fv/vb/chatroom/ prefix, so room id 42 gives
        // fv/vb/chatroom/42; stop unsubscribes with this same full string.
        this.topic = String.format("fv/vb/chatroom/%s", topic);
    }

    final void connectFromStart(List hosts) {
        connectTo(hosts, 0);
    }

    public void connectOnLogin() {
        WelcomeRepository
                .getInstance()
                .getChatHosts()
                .subscribe(ConnectCallAction.of(this));
    }

    /**
     * Index i is this attempt's position in hosts; a fresh listener and callback are made per
     * attempt so the callback knows which index to advance from.
     */
    protected void connectTo(List<String> hosts, int i) {

        MqttCallback messageListener = new MessageListener(this, PushDispatcher.getInstance());

        IMqttActionListener connCallback = new ConnectCallback(this, hosts, i);

        String username = LoginRepository.getInstance().getUserId();
        // The password is not stored; it is the MD5 of the user id, turned into a char array for
        // the credentials call.
        String pass = MD5Util.md5(LoginRepository.getInstance().getUserId());
        char[] password = pass.toCharArray();
        MqttConnector.getInstance().setCredentials(username, password)
                .connect(context, hosts, i, connCallback, messageListener);
    }

    protected void subscribe() {
        // Subscribes at QoS 2, MQTT's exactly-once level, reporting to the listener given at
        // construction, which may be null.
        MqttConnector.getInstance().subscribe(topic, 2, callback);
    }

    /**
     * Only the latest task is kept in reconnectTask; it runs on the main thread after 10 * 1000
     * ms.
     */
    protected void scheduleReconnect(List<String> hosts, int i) {
        reconnectTask = new ReconnectTask(this, hosts, i);
        ThreadUtils.postToMainDelayed(reconnectTask, 10 * 1000);
    }

    /**
     * stopped is set first so a connectionLost seen afterwards does not restart the host fetch;
     * the pending retry, if any, is then taken off the main thread queue.
     */
    public void stop() {
        stopped = true;
        MqttConnector.getInstance().unsubscribeAndDisconnect(topic);
        ThreadUtils.removeCallbacks(reconnectTask);
    }

    /**
     * Runnable for the delayed retry; it reconnects from the stored index using the same list,
     * without fetching hosts again.
     */
    private static class ReconnectTask implements Runnable {
        private ChatRoomClient owner;

        public List<String> serverList;
        public int index = 0;

        public ReconnectTask(ChatRoomClient owner, List<String> serverList, int index) {
            this.owner = owner;
            this.serverList = serverList;
            this.index = index;
        }

        @Override
        public void run() {
            owner.connectTo(serverList, index);
        }
    }
}
