/*
 * Sizes itself from a given text Layout plus padding and draws that layout shifted by the left and
 * top padding; with no layout it measures as a plain View and draws nothing.
 */
package com.common.widget.staticlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws text laid out beforehand (a StaticLayout), so a list of comments doesn't lay it out again.
 */
public class StaticLayoutTextView extends View {

    private Layout layout;

    public StaticLayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        // requestLayout is needed because a new layout can change the measured size; invalidate
        // alone would only redraw at the old size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The measure specs are ignored, and the size is always the layout's size plus
            // padding.
            setMeasuredDimension(layout.getWidth() + getPaddingLeft() + getPaddingRight(),
                    layout.getHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
