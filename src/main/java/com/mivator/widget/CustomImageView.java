/*
 * Clips drawing to a rounded rectangle the size of the view before the image draws, so the
 * picture's corners are cut to the set radius.
 */
package com.mivator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with rounded corners; a radius of 0 keeps it square.
 */
public class CustomImageView extends ImageView {

    private int radius;
    private final Path clip = new Path();

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Invalidates at once so the new radius shows; the clip path is rebuilt from the current size
     * on every draw.
     */
    public void setAdius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
