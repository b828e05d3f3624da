/*
 * Wraps an unbounded LinkedBlockingQueue of push messages. poll checks for emptiness first and
 * returns null rather than waiting, and offer drops null entries. peek, isEmpty and clear act on
 * the same queue.
 */
package com.mivator.live_comment.util;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import java.util.concurrent.LinkedBlockingQueue;

public class LiveMessageQueue {

    private LinkedBlockingQueue<MqttPushLiveMsgEntity> messages;

    public LiveMessageQueue() {
        this.messages = new LinkedBlockingQueue<>();
    }

    public MqttPushLiveMsgEntity poll(){
        if (!messages.isEmpty()){
            try {
                // If interrupted, the stack trace is printed and null is returned below.
                return messages.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void offer(MqttPushLiveMsgEntity entity){
        if (entity != null){
            try {
                // put never waits for space on this unbounded queue; a null entity is skipped
                // without error.
                messages.put(entity);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public MqttPushLiveMsgEntity peek(){
        // Returns null when the queue is empty and leaves the head in place.
        return !messages.isEmpty() ? messages.peek() : null;
    }

    public boolean isEmpty(){
        return messages != null ? messages.isEmpty() : true;
    }

    public void clear(){
        if (messages != null) {
            messages.clear();
        }
    }
}
