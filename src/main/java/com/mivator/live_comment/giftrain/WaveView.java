/*
 * Draws a self-animating two-band water fill plus an optional circle or square outline; each
 * setter stores its value and invalidates, and onDraw schedules the next frame only while showWave
 * is true.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water under the cruise ship: two waves of the given colours moving across the view, inside an optional border.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * One paint serves both the fills and the stroke, so each draw sets style and colour before
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int behindColor;
    private int frontColor;
    private int borderWidth;
    private int borderColor;
    private boolean showWave;
    private ShapeType shapeType = ShapeType.CIRCLE;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindColor, int frontColor) {
        this.behindColor = behindColor;
        this.frontColor = frontColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showWave) {
            // The offset cycles every 2000 ms across the width: 1500 ms into a cycle, a 400 px
            // wide view gives 0.75 × 400 = 300.
            float shift = SystemClock.uptimeMillis() % 2000 / 2000f * getWidth();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(behindColor);
            canvas.drawRect(-shift, getHeight() / 2f, getWidth(), getHeight(), paint);
            paint.setColor(frontColor);
            // The front band starts lower, at 60% of the height, and its right edge moves half as
            // far, 150 px in that example.
            canvas.drawRect(0, getHeight() * 0.6f, getWidth() - shift / 2, getHeight(), paint);
            postInvalidateOnAnimation();
        }
        // A zero border width, the default, draws no outline.
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            if (shapeType == ShapeType.CIRCLE) {
                // The radius is half the shorter side minus the width: a 200×100 view with a 4 px
                // border gets 46.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - borderWidth, paint);
            } else {
                // Insetting by half the stroke keeps the whole line inside the view.
                canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f, paint);
            }
        }
    }
}
