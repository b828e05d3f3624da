// Stand-in for the repackaged danmaku library: what the danmaku view tells its owner.
package com.mivator.widget.danmaku.controller;

import com.mivator.widget.danmaku.model.entity.DanmakuItem;
import com.mivator.widget.danmaku.model.entity.DanmakuTimer;

public interface DanmakuController {

    interface Callback {
        /** The view has finished preparing and can start. */
        void onDanmakuFinish();

        void onDrawingFinished();

        void onDanmakuShown(DanmakuItem danmaku);

        void onTimerUpdated(DanmakuTimer timer);
    }
}
