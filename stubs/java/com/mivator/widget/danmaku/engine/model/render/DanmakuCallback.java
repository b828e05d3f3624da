// Stand-in for the repackaged danmaku library: told when an item is about to be drawn and when it has left the view.
package com.mivator.widget.danmaku.engine.model.render;

import com.mivator.widget.danmaku.model.entity.DanmakuItem;

public abstract class DanmakuCallback {

    public abstract void prepareItem(DanmakuItem item, boolean fromWorkerThread);

    public abstract void releaseItem(DanmakuItem item);

    public static class SimpleCallback extends DanmakuCallback {

        @Override
        public void prepareItem(DanmakuItem item, boolean fromWorkerThread) {
        }

        @Override
        public void releaseItem(DanmakuItem item) {
        }
    }
}
