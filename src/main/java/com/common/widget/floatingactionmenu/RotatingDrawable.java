/*
 * Wraps one drawable in a single-layer LayerDrawable and draws it turned by a stored angle about
 * the center of its bounds, redrawing whenever the angle is set.
 */
package com.common.widget.floatingactionmenu;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * The main button's picture, turned by the menu while it is open.
 */
public class RotatingDrawable extends LayerDrawable {

    private float rotation;

    public RotatingDrawable(Drawable drawable) {
        super(new Drawable[]{drawable});
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, getBounds().centerX(), getBounds().centerY());
        super.draw(canvas);
        // Restoring undoes the rotation, so later drawing on the same canvas is not turned.
        canvas.restore();
    }
}
