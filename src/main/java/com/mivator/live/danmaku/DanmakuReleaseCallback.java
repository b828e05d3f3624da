/*
 * A danmaku callback that clears an item's text, tag and payload on release, but only when the
 * text is a Spanned. Items with plain text keep their fields, and preparing an item does nothing.
 */
package com.mivator.live.danmaku;

import android.text.Spanned;
import android.util.Log;

import com.mivator.widget.danmaku.model.entity.DanmakuItem;
import com.mivator.widget.danmaku.engine.model.render.DanmakuCallback;

public class DanmakuReleaseCallback extends DanmakuCallback.SimpleCallback {

    @Override
    public void releaseItem(DanmakuItem item) {
        if (item.text instanceof Spanned) {
            Log.i("SHF", "releaseResource");
            item.text = null;
            item.tag = null;
            item.payload = null;
        }
    }

    @Override
    public void prepareItem(DanmakuItem item, boolean flag) {

    }
}
