package com.mivator.live_comment.model;

import com.mivator.widget.danmaku.controller.DanmakuParser;
import com.mivator.widget.danmaku.model.entity.DanmakuCollection;

/**
 * A live room's danmaku come only as they are pushed, so the layer starts empty.
 */
public class LiveDanmakuParser extends DanmakuParser {

    /**
     * Each call returns a new, empty collection, so no two layers share one.
     */
    @Override
    public DanmakuCollection parse() {
        return new DanmakuCollection();
    }
}
