/*
 * Overlays CropRegion shapes on a zoomable image and keeps them aligned with it: the base view's
 * pans and zooms are replayed onto each region's matrix, and layout resyncs them. A press picks a
 * region, moves forward finger deltas to it and keep it on screen, and release zooms toward that
 * region and recentres the image. Regions are drawn after the image in the order they were added.
 */
package com.mivator.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ZoomImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Pans so the region's drawn rectangle lies inside the view bounds, with left and top checked
     * before right and bottom. With getLeft() 0 and drawRect.left -20, dx is 20; only when that is
     * 0 is the right edge checked, e.g. 1020 against getRight() 1000 gives -20.
     */
    private void clampRegionToView(CropRegion r) {
        Rect b = r.drawRect;
        int dx;
        int dy;
        dx = Math.max(0, getLeft() - b.left);
        dy = Math.max(0, getTop() - b.top);
        if (dx == 0)
            dx = Math.min(0, getRight() - b.right);
        if (dy == 0)
            dy = Math.min(0, getBottom() - b.bottom);
        if (dx != 0 || dy != 0)
            panBy(dx, dy);
    }

    private void fitRegion(CropRegion r) {
        Rect b = r.drawRect;
        float w = b.width(), h = b.height();

        float p = 0.6f;
        // For a 1000x800 view and a 200x100 region at scale 1, this gives min(600/200, 480/100) =
        // 3. The next line keeps the product at 1 or above, so the image never shrinks below its
        // base scale.
        float scale = Math.min((p * getWidth()) / w, (p * getHeight()) / h);
        scale = Math.max(1.0f, getScale() * scale);

        // This is the relative change, and in that example (3 - 1) / 3 is about 0.67, so the zoom
        // animates. At 10% or less, the zoom is skipped but the clamp still runs.
        float diff = Math.abs(scale - getScale()) / scale;
        if (diff > 0.1) {
            // The crop rectangle's centre is mapped through the unrotated matrix into view
            // coordinates and used as the zoom pivot.
            float[] centerPoint = new float[] { r.cropRect.centerX(), r.cropRect.centerY() };
            Matrix m = getUnrotatedMatrix();
            m.mapPoints(centerPoint);
            animateScale(scale, centerPoint[0], centerPoint[1], 300);
        }

        clampRegionToView(r);
    }

    @Override
    protected void onTranslate(float deltaX, float deltaY) {
        super.onTranslate(deltaX, deltaY);
        for (CropRegion cr : regions) {
            cr.matrix.postTranslate(deltaX, deltaY);
            cr.invalidate();
        }
    }

    @Override
    protected void onScale(float scale, float centerX, float centerY) {
        super.onScale(scale, centerX, centerY);

        for (CropRegion cr : regions) {
            // Each region's matrix is copied from the view's unrotated matrix after the base class
            // applies the scale, rather than being scaled itself.
            cr.matrix.set(getUnrotatedMatrix());
            cr.invalidate();
        }
    }

    ArrayList<CropRegion> regions = new ArrayList<CropRegion>();
    public Context context;

    public void addRegion(CropRegion region) {
        regions.add(region);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropRegion region : regions)
            region.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Regions are resynced only once an image is loaded; the focused region is then refit.
        if (ImageHolder.getImage() != null) {
            for (CropRegion cr : regions) {
                cr.matrix.set(getUnrotatedMatrix());
                cr.invalidate();
                if (cr.hasFocus()) {
                    fitRegion(cr);
                }
            }
        }
    }

    /**
     * The region being dragged between press and release, or null when no gesture is active.
     */
    CropRegion activeRegion;

    private int handleType;
    private float lastX, lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The context field must already hold a CropImageActivity; while that activity is busy,
        // touches are not consumed.
        if (((CropImageActivity) context).isBusy())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first region hit, in the order added, wins; hit code 32 moves the whole
                // region and any other hit resizes it.
                for (CropRegion r : regions) {
                    int ht = r.getHit(event.getX(), event.getY());
                    // 1 means the touch missed this region
                    if (ht != 1) {
                        handleType = ht;
                        activeRegion = r;
                        lastX = event.getX();
                        lastY = event.getY();
                        activeRegion.setMode(ht == 32 ? CropRegion.DragMode.Move
                                : CropRegion.DragMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeRegion != null) {
                    // Deltas are measured from the previous event, not from the press point, so
                    // lastX and lastY are updated after every move.
                    activeRegion.handleMotion(handleType, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    clampRegionToView(activeRegion);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeRegion != null) {
                    fitRegion(activeRegion);
                    activeRegion.setMode(CropRegion.DragMode.None);
                }
                activeRegion = null;
                break;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                // During a drag the image recentres only at the base scale; on release it always
                // recentres.
                if (getScale() == 1f){
                    center(true, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                center(true, true);
                break;
        }

        return true;
    }

}
