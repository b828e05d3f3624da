package com.mivator.widget;

/**
 * A live-room widget that follows the room screen's lifecycle. Each widget answers the calls it
 * needs; the others do nothing.
 */
public interface DanmakuLifecycle {

    /**
     * Every method defaults to a no-op, so a widget overrides only the calls it needs and callers
     * may invoke any of them.
     */
    default void init() {
    }

    default void onReady() {
    }

    default void onDetached() {
    }

    default void resumeDanmaku() {
    }

    default void pauseDanmaku() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void resume() {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void onPause() {
    }

    default void pause() {
    }

    default void onStop() {
    }

    default void stop() {
    }

    default void onDestroy() {
    }

    default void release() {
    }
}
