// Stand-in for the repackaged danmaku library: one text item that scrolls across the danmaku view.
package com.mivator.widget.danmaku.model.entity;

public class DanmakuItem {

    public final int type;
    public CharSequence text;
    public String[] tags;
    public Object tag;
    /** What the drawer keeps between draws (a laid-out text); dropped on release. */
    public Object payload;
    public String userName;
    public int consumeLevel;
    public boolean payUser;
    public int highlight;
    public boolean hasAvatar;
    /** When it enters the view, on the view's clock (ms). */
    public long time;
    public float textSize;
    public int textColor;
    public int borderColor;
    public int priority;
    public int padding;
    public float paintWidth;
    public float paintHeight;
    /** Bit 1: measure again; bit 2: lay out again. */
    public int requestFlags;
    public int line;

    public DanmakuItem(int type) {
        this.type = type;
    }
}
