/*
 * Draws its picture through two matrices: baseMatrix fits the picture held in ImageHolder centred
 * in the view, and suppMatrix holds the user's pan and zoom on top. getUnrotatedMatrix joins them
 * and is set as the image matrix after each change. Loading a bitmap clears the zoom, and every
 * layout refits the base. zoomTo scales around a point and then calls center, which recentres a
 * picture smaller than the view or closes a gap at an edge.
 */
package com.mivator.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fits its picture in the centre and can then be zoomed and panned. Subclasses
 * hear each pan and zoom through onTranslate and onScale.
 */
public class ZoomImageView extends ImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final float[] values = new float[9];

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The MATRIX scale type is what lets setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Clears the user's zoom and pan so a new picture starts fitted.
        suppMatrix.reset();
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitBase();
    }

    private void fitBase() {
        // Reads ImageHolder rather than the drawable just set, so the fit follows whatever picture
        // ImageHolder holds.
        Bitmap bm = ImageHolder.getImage();
        baseMatrix.reset();
        // The view has zero size before its first layout, so the base stays identity until
        // onLayout refits it.
        if (bm != null && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, bm.getWidth(), bm.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(getUnrotatedMatrix());
    }

    /** Maps picture coordinates to view coordinates. */
    public Matrix getUnrotatedMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        return m;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reads only suppMatrix, so 1 means the fitted size whatever scale baseMatrix applies.
        return values[Matrix.MSCALE_X];
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getUnrotatedMatrix());
        onTranslate(dx, dy);
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // Scales by the ratio to the current zoom: going from 1.5 to 3 multiplies by 2 about the
        // given point.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getUnrotatedMatrix());
        onScale(scale, centerX, centerY);
        // Runs after onScale, so listeners see the zoom first and then any corrective pan
        // separately through onTranslate.
        center(true, true);
    }

    public void animateScale(float scale, final float centerX, final float centerY, int durationMs) {
        // Each frame passes an absolute scale to zoomTo, so the steps do not compound.
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), centerX, centerY);
            }
        });
        animator.start();
    }

    /** Centres the picture on an axis where it is smaller than the view, else closes a gap at an edge. */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bm = ImageHolder.getImage();
        if (bm == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bm.getWidth(), bm.getHeight());
        getUnrotatedMatrix().mapRect(rect);
        float dx = horizontal ? shift(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? shift(rect.top, rect.bottom, getHeight()) : 0;
        if (dx != 0 || dy != 0) {
            panBy(dx, dy);
        }
    }

    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            // Smaller than the view, so it is centred: a picture spanning 100 to 300 in a 600 px
            // view shifts by (600−200)/2 − 100 = 100, to 200..400.
            return (size - (end - start)) / 2 - start;
        }
        // Larger than the view: a gap at the start or the end is pulled flush with that edge;
        // otherwise there is no shift.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /**
     * Empty hooks for subclasses to override.
     */
    protected void onTranslate(float deltaX, float deltaY) {
    }

    protected void onScale(float scale, float centerX, float centerY) {
    }
}
