// Stand-in for the repackaged danmaku library: measures and draws one item's text; subclasses draw their own background and layout.
package com.mivator.widget.danmaku.engine.model.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.mivator.widget.danmaku.engine.model.render.DanmakuCallback;
import com.mivator.widget.danmaku.model.entity.DanmakuItem;

public class SpannedDrawer {

    protected DanmakuCallback proxy;

    public DanmakuCallback proxyOf() {
        return proxy;
    }

    public void setProxy(DanmakuCallback proxy) {
        this.proxy = proxy;
    }

    public void measure(DanmakuItem item, TextPaint paint, boolean fromWorkerThread) {
        if (proxy != null) {
            proxy.prepareItem(item, fromWorkerThread);
        }
        String text = item.text == null ? "" : item.text.toString();
        item.paintWidth = paint.measureText(text) + item.padding * 2;
        item.paintHeight = paint.getFontSpacing() + item.padding * 2;
    }

    public void drawBackground(DanmakuItem item, Canvas canvas, float left, float top) {
    }

    public void drawStroke(DanmakuItem item, String lineText, Canvas canvas, float left, float top, Paint paint) {
    }

    public void drawText(DanmakuItem item, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        if (item.text != null) {
            canvas.drawText(lineText != null ? lineText : item.text.toString(), left + item.padding, top + item.padding, paint);
        }
    }
}
