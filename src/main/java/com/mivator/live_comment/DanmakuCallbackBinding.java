/*
 * Wraps a danmaku widget and a LocalDanmakuAction as an RxJava Action1, so each value an
 * observable emits is cast to DanmakuReleaseListener and passed with the stored action to the
 * widget's pushToAction.
 */
package com.mivator.live_comment;

import com.mivator.live_comment.danmaku.DanmakuReleaseListener;

final class DanmakuCallbackBinding implements rx.functions.Action1 {
    private final XyDanmakuWidget widget;
    private final XyDanmakuWidget.LocalDanmakuAction callback;

    private DanmakuCallbackBinding(XyDanmakuWidget widget, XyDanmakuWidget.LocalDanmakuAction callback) {
        this.widget = widget;
        this.callback = callback;
    }

    public static rx.functions.Action1 bind(XyDanmakuWidget widget, XyDanmakuWidget.LocalDanmakuAction callback) {
        return new DanmakuCallbackBinding(widget, callback);
    }

    @Override
    public void call(Object o) {
        // A value that is not a DanmakuReleaseListener fails here with a ClassCastException.
        widget.pushToAction(callback,(DanmakuReleaseListener) o);
    }
}
