// Stand-in for the repackaged danmaku library: the danmaku view's clock.
package com.mivator.widget.danmaku.model.entity;

public class DanmakuTimer {

    public long currMillisecond;
}
