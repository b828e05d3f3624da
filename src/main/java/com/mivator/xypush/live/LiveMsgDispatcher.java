/*
 * Singleton JSON push handler for live-stream messages. parseEntity maps the JSON object to a
 * MqttPushLiveMsgEntity, and handleEntity passes it to dispatch. dispatch calls each registered
 * listener with the entity and its type. Listeners are held weakly, so registering does not keep
 * them alive, and collected ones are pruned during dispatch.
 */
package com.mivator.xypush.live;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.WeakList;

import org.json.JSONObject;

/**
 * 直播相关消息推送接收
 *
 * 添加监听来接收信息
 */
public class LiveMsgDispatcher extends JsonPushHandler<MqttPushLiveMsgEntity> {
    private static volatile LiveMsgDispatcher instance;

    public static LiveMsgDispatcher getInstance () {
        if (instance == null) {
            synchronized (LiveMsgDispatcher.class) {
                if (instance == null) {
                    instance = new LiveMsgDispatcher();
                }
            }
        }

        return instance;
    }

    private WeakList<LiveMsgListener> listeners = new WeakList<>();

    private LiveMsgDispatcher() {
    }

    @Override
    public MqttPushLiveMsgEntity parseEntity(JSONObject json) {
        return JsonUtil.fromJson(json.toString(), MqttPushLiveMsgEntity.class);
    }

    public void addListener(LiveMsgListener listener) {
        // Null is skipped rather than stored as an entry.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void handleEntity(MqttPushLiveMsgEntity msg) {
        dispatch(msg);
    }

    public void dispatch(MqttPushLiveMsgEntity entity) {
        // Entries are removed through the iterator, so the list can be pruned while it is walked.
        for (Iterator<WeakReference<LiveMsgListener>> i = listeners.iterator(); i.hasNext();) {
            WeakReference<LiveMsgListener> weakRef = i.next();
            // A cleared reference means the listener was collected, so its entry is dropped
            // instead of called.
            if (weakRef.get() != null) {
                weakRef.get().onMessage(entity.type, entity);
            }else {
                i.remove();
            }
        }
    }
}
