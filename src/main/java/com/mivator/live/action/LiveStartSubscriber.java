/*
 * Adapts the start timer's emission to LiveActionPanel.finishStart, letting the RxJava chain reach
 * that package-private method after the slide-out delay.
 */
package com.mivator.live.action;

import rx.functions.Action1;

final class LiveStartSubscriber implements Action1 {

    private final LiveActionPanel owner;

    private LiveStartSubscriber(LiveActionPanel owner) {
        this.owner = owner;
    }

    public static Action1 create(LiveActionPanel owner) {
        return new LiveStartSubscriber(owner);
    }


    @Override
    public void call(Object tick) {
        owner.finishStart((Long) tick);
    }
}
