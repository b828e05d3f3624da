/*
 * Receives each live-stream message, with its type passed apart from the entity.
 */
package com.mivator.xypush.live;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

public interface LiveMsgListener {

    public void onMessage(int type, MqttPushLiveMsgEntity msg);
}
