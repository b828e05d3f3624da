/*
 * Buffers incoming danmaku messages and hands them to free items in the widget's messageHandlers
 * list. enqueue adds a message and then dispatches. When an item reports that it is released, it
 * is marked free and dispatch runs again, so queued messages wait until an item frees up.
 */
package com.mivator.live_comment.danmaku;

import com.mivator.live_comment.XyDanmakuWidget;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import java.util.LinkedList;
import java.util.Queue;

public class DanmakuQueue implements DanmakuReleaseListener{

    public Queue<MqttPushLiveMsgEntity> pendingEntities = new LinkedList<>();

    private XyDanmakuWidget widget;

    public DanmakuQueue(XyDanmakuWidget widget) {
        this.widget = widget;
    }

    private synchronized void dispatchPending() {
        if (widget != null) {
            widget.setClickable(true);
            if (widget.messageHandlers != null) {
                // Walks the handlers in index order and gives the oldest pending message to each
                // free one. It stops at the end of the list or when the queue empties.
                for (int i = 0; i < widget.messageHandlers.size() && !pendingEntities.isEmpty(); i++) {
                    if (!widget.messageHandlers.get(i).inUse) {
                        widget.messageHandlers.get(i).inUse = true;
                        widget.messageHandlers.get(i).bindEntity(pendingEntities.poll(), true);
                    }
                }
            }
        }
    }

    @Override
    public void onItemReleased(DanmakuItemBase danmakuItemBase) {
        danmakuItemBase.inUse = false;
        dispatchPending();
    }

    /**
     * 增加一条要发送的弹幕
     */
    public void enqueue(MqttPushLiveMsgEntity entity) {
        pendingEntities.add(entity);
        dispatchPending();
    }
}
