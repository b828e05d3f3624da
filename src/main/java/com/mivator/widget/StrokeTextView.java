/*
 * Draws its text twice in onDraw: first as a 4 px dark gray outline, then filled in the text's own
 * color on top.
 */
package com.mivator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose letters have a dark outline, to stay readable over pictures.
 */
public class StrokeTextView extends TextView {

    private boolean mDrawing;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setTextColor inside onDraw asks for a redraw, so skipping invalidate while drawing keeps
     * each frame from scheduling another one without end.
     */
    @Override
    public void invalidate() {
        if (!mDrawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = getCurrentTextColor();
        Paint paint = getPaint();
        mDrawing = true;
        try {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            setTextColor(Color.DKGRAY);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(color);
            super.onDraw(canvas);
        } finally {
            mDrawing = false;
        }
    }
}
