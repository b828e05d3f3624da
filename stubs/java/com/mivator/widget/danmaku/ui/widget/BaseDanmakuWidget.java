// Stand-in for the repackaged danmaku library: a view on which text items scroll from right to left, one line each, on the view's own clock.
package com.mivator.widget.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivator.widget.danmaku.controller.DanmakuController;
import com.mivator.widget.danmaku.controller.DanmakuDisplay;
import com.mivator.widget.danmaku.controller.DanmakuParser;
import com.mivator.widget.danmaku.model.entity.DanmakuItem;
import com.mivator.widget.danmaku.model.entity.config.DanmakuConfig;

import java.util.ArrayList;
import java.util.List;

public class BaseDanmakuWidget extends View {

    private final List<DanmakuItem> items = new ArrayList<DanmakuItem>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuConfig config = DanmakuConfig.create();
    private DanmakuController.Callback callback;
    private DanmakuDisplay.OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean paused = true;
    private long startedAt;
    private long pausedAt;
    private int nextLine;

    public BaseDanmakuWidget(Context context) {
        super(context);
    }

    public BaseDanmakuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDanmakuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DanmakuController.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(DanmakuDisplay.OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    public void prepare(DanmakuParser parser, DanmakuConfig config) {
        this.config = config;
        synchronized (items) {
            items.addAll(parser.parse().items);
        }
        startedAt = pausedAt = SystemClock.uptimeMillis();
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.onDanmakuFinish();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        resume();
    }

    public void pause() {
        if (!paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            postInvalidate();
        }
    }

    /** The view's clock: ms since prepare, standing still while paused. */
    public long getCurrentTime() {
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void enableDrawingCache(boolean enabled) {
        setDrawingCacheEnabled(enabled);
    }

    public void addDanmaku(DanmakuItem item) {
        paint.setTextSize(item.textSize * config.textScale);
        config.drawer.measure(item, paint, false);
        Integer lines = config.maxLines.get(item.type);
        item.line = lines == null || lines <= 0 ? nextLine++ : nextLine++ % lines;
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    public void releaseView() {
        synchronized (items) {
            for (DanmakuItem item : items) {
                release(item);
            }
            items.clear();
        }
        prepared = false;
        paused = true;
    }

    private List<DanmakuItem> getShownItems() {
        List<DanmakuItem> shown = new ArrayList<DanmakuItem>();
        long now = getCurrentTime();
        synchronized (items) {
            for (DanmakuItem item : items) {
                if (item.time <= now) {
                    shown.add(item);
                }
            }
        }
        return shown;
    }

    private void release(DanmakuItem item) {
        if (config.drawer.proxyOf() != null) {
            config.drawer.proxyOf().releaseItem(item);
        }
    }

    private float left(DanmakuItem item, long now) {
        long cross = (long) (DanmakuConfig.CROSS_MILLIS * config.scrollSpeed);
        return getWidth() - (now - item.time) * (getWidth() + item.paintWidth) / cross;
    }

    private float top(DanmakuItem item) {
        return item.line * item.paintHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        boolean waiting = false;
        synchronized (items) {
            for (DanmakuItem item : new ArrayList<DanmakuItem>(items)) {
                if (item.time > now) {
                    waiting = true;
                    continue;
                }
                float left = left(item, now);
                if (left + item.paintWidth < 0) {
                    items.remove(item);
                    release(item);
                    continue;
                }
                waiting = true;
                float top = top(item);
                paint.setTextSize(item.textSize * config.textScale);
                paint.setColor(item.textColor);
                config.drawer.drawBackground(item, canvas, left, top);
                config.drawer.drawText(item, null, canvas, left, top - paint.ascent(), paint, false);
            }
        }
        if (waiting && !paused) {
            postInvalidateOnAnimation();
        } else if (callback != null && !waiting) {
            callback.onDrawingFinished();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || clickListener == null) {
            return super.onTouchEvent(event);
        }
        long now = getCurrentTime();
        for (DanmakuItem item : getShownItems()) {
            float left = left(item, now);
            float top = top(item);
            if (event.getX() >= left && event.getX() <= left + item.paintWidth
                    && event.getY() >= top && event.getY() <= top + item.paintHeight) {
                clickListener.onDanmakuClick(item);
                return true;
            }
        }
        clickListener.onDanmakuTimeout();
        return true;
    }
}
