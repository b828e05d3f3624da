package com.mivator.live_comment.entity;

import android.text.StaticLayout;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

/**
 * One chat line of a live room: its laid-out text and the pushed message it came from.
 */
public class LiveStaticCommentEntity {
    private final StaticLayout staticLayout;
    public final MqttPushLiveMsgEntity entity;

    /**
     * Both parts are fixed for the line's life, so a line with new text needs a new entity.
     */
    public LiveStaticCommentEntity(StaticLayout staticLayout, MqttPushLiveMsgEntity entity) {
        this.staticLayout = staticLayout;
        this.entity = entity;
    }

    public StaticLayout getStaticLayout() {
        return staticLayout;
    }
}
