// Stand-in for the repackaged danmaku library: taps on the danmaku view.
package com.mivator.widget.danmaku.controller;

import com.mivator.widget.danmaku.model.entity.DanmakuCollection;
import com.mivator.widget.danmaku.model.entity.DanmakuItem;

public interface DanmakuDisplay {

    interface OnDanmakuClickListener {
        /** A tap on an item. */
        void onDanmakuClick(DanmakuItem item);

        /** A tap on the view where no item is. */
        void onDanmakuTimeout();

        void onDanmakuIgnored(DanmakuCollection items);
    }
}
