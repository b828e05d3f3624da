// Stand-in for the repackaged danmaku library: gives the items a danmaku view starts with.
package com.mivator.widget.danmaku.controller;

import com.mivator.widget.danmaku.model.entity.DanmakuCollection;

public abstract class DanmakuParser {

    public abstract DanmakuCollection parse();
}
