/*
 * Builds a push live-message entity by filling the inherited fields with a sender's consume level,
 * name, logo and message text.
 */
package com.mivator.live.entity;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

public class DanEntity extends MqttPushLiveMsgEntity {

    public DanEntity(int userConsumeLevel, String username, String message, String userlogo) {
        this.message = message;
        this.username = username;
        this.userlogo = userlogo;
        this.userConsumeLevel = userConsumeLevel;
    }
}
