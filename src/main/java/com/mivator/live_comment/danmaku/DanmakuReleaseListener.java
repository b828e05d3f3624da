/*
 * Callback through which a danmaku item is handed back once it can be reused.
 */
package com.mivator.live_comment.danmaku;

public interface DanmakuReleaseListener {
    void onItemReleased(DanmakuItemBase danmakuItemBase);
}
