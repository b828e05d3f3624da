/*
 * Builds PropertyValuesHolders for the five view properties these animations change, each going
 * from the first value to the second. An ObjectAnimator sets each one by name, which requires a
 * matching float setter such as View.setScaleX on the target.
 */
package com.mivator.anim;

import android.animation.PropertyValuesHolder;

/**
 * Shorthands for the view properties the animations change.
 */
public class PropertyHolders {

    public static PropertyValuesHolder scaleX(float from, float to) {
        // The name must match the setter exactly, since the animator finds setScaleX by
        // reflection.
        return PropertyValuesHolder.ofFloat("scaleX", from, to);
    }

    public static PropertyValuesHolder scaleY(float from, float to) {
        return PropertyValuesHolder.ofFloat("scaleY", from, to);
    }

    public static PropertyValuesHolder alpha(float from, float to) {
        return PropertyValuesHolder.ofFloat("alpha", from, to);
    }

    public static PropertyValuesHolder translationX(float from, float to) {
        return PropertyValuesHolder.ofFloat("translationX", from, to);
    }

    public static PropertyValuesHolder translationY(float from, float to) {
        return PropertyValuesHolder.ofFloat("translationY", from, to);
    }
}
