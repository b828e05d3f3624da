// Stand-in for the repackaged danmaku library: how danmaku items are made, how fast they scroll and how many lines they take.
package com.mivator.widget.danmaku.model.entity.config;

import com.mivator.widget.danmaku.engine.model.render.SpannedDrawer;
import com.mivator.widget.danmaku.engine.model.render.DanmakuCallback;
import com.mivator.widget.danmaku.model.entity.DanmakuItem;

import java.util.HashMap;
import java.util.Map;

public class DanmakuConfig {

    /** How long an item takes to cross the view at speed 1 (ms). */
    public static final long CROSS_MILLIS = 3800;

    public final Factory factory = new Factory();
    public float scrollSpeed = 1f;
    public float textScale = 1f;
    public SpannedDrawer drawer = new SpannedDrawer();
    public Map<Integer, Integer> maxLines = new HashMap<Integer, Integer>();
    public Map<Integer, Boolean> overlapping = new HashMap<Integer, Boolean>();

    public static DanmakuConfig create() {
        return new DanmakuConfig();
    }

    public DanmakuConfig setStyle(int style, float[] values) {
        return this;
    }

    public DanmakuConfig setMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuConfig setScrollSpeed(float speed) {
        scrollSpeed = speed;
        return this;
    }

    public DanmakuConfig setTextScale(float scale) {
        textScale = scale;
        return this;
    }

    public DanmakuConfig setCacheDrawer(SpannedDrawer drawer, DanmakuCallback proxy) {
        this.drawer = drawer;
        drawer.setProxy(proxy);
        return this;
    }

    public DanmakuConfig setMaxLines(Map<Integer, Integer> maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public DanmakuConfig setOverlappingEnabled(Map<Integer, Boolean> overlapping) {
        this.overlapping = overlapping;
        return this;
    }

    public static class Factory {

        public DanmakuItem createDanmaku(int type) {
            return new DanmakuItem(type);
        }
    }
}
