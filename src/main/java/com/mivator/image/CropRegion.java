/*
 * Keeps the crop frame as a RectF in picture coordinates and derives an integer drawRect in view
 * coordinates through its own copy of the matrix. The owning view asks getHit where a touch lands,
 * sets a DragMode and passes drag deltas to handleMotion. handleMotion converts them to picture
 * units and moves or grows the frame within the picture bounds, then invalidate recomputes
 * drawRect and redraws. draw dims the area outside drawRect and outlines the frame, with a thicker
 * line while dragging.
 */
package com.mivator.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The frame that the user drags over the picture on the crop screen. cropRect is in picture
 * coordinates, drawRect in view coordinates (cropRect through matrix).
 */
public class CropRegion {

    public enum DragMode { None, Move, Grow }

    /**
     * Bit flags: the four edge values combine, so a top-left corner hit is 2|8 = 10, while
     * GROW_NONE and MOVE are returned alone.
     */
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;

    /**
     * Touch slop in view pixels: a point within 20 px of an edge counts as touching that edge.
     */
    private static final float HYSTERESIS = 20f;
    /**
     * Smallest frame side, in picture pixels, that a grow may leave.
     */
    private static final float MIN_SIZE = 25f;

    private final View owner;
    private final RectF imageRect;
    private final boolean square;
    private final Paint outside = new Paint();
    private final Paint outline = new Paint();
    private boolean focus;
    private DragMode mode = DragMode.None;

    /**
     * A change to the matrix only reaches drawRect after invalidate is called.
     */
    public Matrix matrix;
    /**
     * This is the same RectF object the caller passed in, and handleMotion updates it in place, so
     * the caller's rectangle changes too.
     */
    public RectF cropRect;
    public Rect drawRect;

    public CropRegion(View owner, Matrix matrix, Rect imageRect, RectF cropRect, boolean square) {
        this.owner = owner;
        this.matrix = new Matrix(matrix);
        this.imageRect = new RectF(imageRect);
        this.cropRect = cropRect;
        this.square = square;
        outside.setColor(0x88000000);
        outline.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        // Must run after matrix and cropRect are assigned, since computeLayout maps one through
        // the other.
        drawRect = computeLayout();
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setMode(DragMode mode) {
        // Redraws only on a real change, since draw picks the outline width from the mode.
        if (mode != this.mode) {
            this.mode = mode;
            owner.invalidate();
        }
    }

    public void invalidate() {
        drawRect = computeLayout();
        owner.invalidate();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /** The picture's pixels under the frame. */
    public Rect getCropRect() {
        // Truncates each side, so left 100.7 and right 500.9 give 100 and 500 and the width can be
        // a pixel off the float width.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /** GROW_NONE when (x, y) misses the frame, MOVE inside it, else the edges near it. */
    public int getHit(float x, float y) {
        // Recomputed instead of reading drawRect, so a matrix changed without a call to invalidate
        // is still respected.
        Rect r = computeLayout();
        // An edge counts only within the frame's span widened by the slop. For a frame from x 100
        // to 300, a touch at x 110 level with the frame gives |100−110| = 10 < 20, which is
        // GROW_LEFT_EDGE.
        boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
        boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
        int edge = 0;
        if (vertical && Math.abs(r.left - x) < HYSTERESIS) edge |= GROW_LEFT_EDGE;
        if (vertical && Math.abs(r.right - x) < HYSTERESIS) edge |= GROW_RIGHT_EDGE;
        if (horizontal && Math.abs(r.top - y) < HYSTERESIS) edge |= GROW_TOP_EDGE;
        if (horizontal && Math.abs(r.bottom - y) < HYSTERESIS) edge |= GROW_BOTTOM_EDGE;
        if (edge == 0) {
            // Reached only when no edge is near; the contains test uses truncated coordinates.
            return r.contains((int) x, (int) y) ? MOVE : GROW_NONE;
        }
        return edge;
    }

    /** Moves or grows the frame by a drag of (dx, dy) view pixels. */
    public void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        // A zero-size layout would make the scale factors below divide by zero.
        if (r.width() == 0 || r.height() == 0) {
            return;
        }
        // Converts view pixels to picture pixels: if the picture shows at half size, a 10 px drag
        // becomes 20 picture pixels.
        dx *= cropRect.width() / r.width();
        dy *= cropRect.height() / r.height();
        RectF next = new RectF(cropRect);
        if (edge == MOVE) {
            next.offset(dx, dy);
        } else {
            // Drops motion on an axis whose edges were not hit, so dragging the top edge sideways
            // changes nothing.
            if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) dx = 0;
            if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) dy = 0;
            // Flips the sign for the left and top edges so that a positive value always means
            // larger; dragging the left edge 10 px to the left gives dx = 10.
            dx = (edge & GROW_LEFT_EDGE) != 0 ? -dx : dx;
            dy = (edge & GROW_TOP_EDGE) != 0 ? -dy : dy;
            if (square) {
                // A square frame grows both axes by the same amount, taking dx first, so a corner
                // drag ignores dy.
                dx = dy = dx != 0 ? dx : dy;
            }
            // inset with negative values grows each side by dx, so the width grows by 2·dx and the
            // frame stays centred; with dx = 10 a 200-wide frame becomes 220.
            next.inset(-dx, -dy);
            // A grow that would go below MIN_SIZE or past the picture's size is dropped whole, not
            // clamped.
            if (next.width() < MIN_SIZE || next.height() < MIN_SIZE
                    || next.width() > imageRect.width() || next.height() > imageRect.height()) {
                return;
            }
        }
        // Shifts the frame back inside imageRect. For example, left −5 with room on the right
        // moves it +5. The size is already within bounds, so one shift is enough.
        next.offset(Math.max(0, imageRect.left - next.left) + Math.min(0, imageRect.right - next.right),
                Math.max(0, imageRect.top - next.top) + Math.min(0, imageRect.bottom - next.bottom));
        cropRect.set(next);
        invalidate();
    }

    public void draw(Canvas canvas) {
        int w = owner.getWidth();
        int h = owner.getHeight();
        // The four bands around drawRect cover the rest of the view and leave only the frame
        // undimmed.
        canvas.drawRect(0, 0, w, drawRect.top, outside);
        canvas.drawRect(0, drawRect.bottom, w, h, outside);
        canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, outside);
        canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, outside);
        // The outline is 2 px at rest and 4 px while moving or growing.
        outline.setStrokeWidth(mode == DragMode.None ? 2f : 4f);
        canvas.drawRect(drawRect, outline);
    }
}
