package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The combo button of a repeat gift: each start() counts one more, and a ring runs down the time
 * left for the next tap; when it runs out the combo is finished.
 */
public class RoundProgressBar extends View {

    public interface LianJiListener {
        /** The count was refused. */
        void onCancel();

        /** A tap asks for num in all; false refuses it. */
        boolean onCount(int num);

        /** The time ran out after the last accepted count. */
        void onFinish();
    }

    private static final long DURATION = 3000;

    public boolean running;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private LianJiListener listener;
    private int count;
    private long startTime;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            running = false;
            invalidate();
            if (listener != null) {
                listener.onFinish();
            }
        }
    };

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLianJiListener(LianJiListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A new combo starts from zero; a tap while running adds to the count.
        if (!running) {
            count = 0;
        }
        // The listener sees the would-be total first; a refusal leaves the count and the running
        // timer as they were.
        if (listener != null && !listener.onCount(count + 1)) {
            listener.onCancel();
            return;
        }
        count++;
        running = true;
        startTime = SystemClock.uptimeMillis();
        // Drops the pending finish, so only the last tap's timer can end the combo.
        removeCallbacks(finish);
        // Each accepted tap restarts the full 3 seconds.
        postDelayed(finish, DURATION);
        invalidate();
    }

    public void stop() {
        // Ends the combo without calling onFinish.
        running = false;
        removeCallbacks(finish);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, and the oval is inset by a full stroke so the ring
        // isn't cut at the edge.
        float stroke = size / 12;
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        if (running) {
            // The fraction of time left, e.g. 1 second in leaves 2/3, an arc of 240 degrees from
            // the top.
            float left = 1f - Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
            paint.setColor(Color.rgb(0xFF, 0x57, 0x22));
            canvas.drawArc(oval, -90, 360 * left, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(size / 3);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("x" + count, size / 2, size / 2 + size / 9, paint);
            // Redraws every frame while running, so the ring shrinks smoothly.
            postInvalidateOnAnimation();
        }
    }
}
