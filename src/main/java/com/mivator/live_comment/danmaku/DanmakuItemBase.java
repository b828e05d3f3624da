/*
 * Base for pooled danmaku items: inUse marks an item as taken, and bindEntity loads a push message
 * into it.
 */
package com.mivator.live_comment.danmaku;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

public abstract class DanmakuItemBase {

    /**
     * 是否在使用中
     */
    public boolean inUse;

    /**
     * @param entity 绑定的数据
     */
    public abstract void bindEntity(MqttPushLiveMsgEntity entity, boolean isScroll);
}
