package com.wang.avi.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.Animator;

import java.util.List;

/**
 * The base of a loading indicator drawn on a view: its animations, its drawing, and the view's size.
 */
public abstract class s {

    private View target;

    /**
     * c, d and e all go through the target, so setTarget must come before any of them.
     */
    public void setTarget(View target) {
        this.target = target;
    }

    /**
     * These are view sizes in pixels, 0 until the view has been laid out.
     */
    public int c() {
        return target.getWidth();
    }

    public int d() {
        return target.getHeight();
    }

    /** Redraws the view. */
    public void e() {
        target.invalidate();
    }

    public abstract List<Animator> a();

    public abstract void a(Canvas canvas, Paint paint);
}
