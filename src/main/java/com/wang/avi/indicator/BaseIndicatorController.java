/*
 * Subclasses draw and animate on a target view that setTarget must provide first. getWidth,
 * getHeight and invalidate all read it and throw NullPointerException while it is null.
 */
package com.wang.avi.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.Animator;

import java.util.List;

/**
 * The base of a loading indicator drawn on a view: its animations, its drawing, and the view's size.
 */
public abstract class BaseIndicatorController {

    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    /** Redraws the view. */
    public void invalidate() {
        target.invalidate();
    }

    public abstract List<Animator> createAnimation();

    public abstract void draw(Canvas canvas, Paint paint);
}
