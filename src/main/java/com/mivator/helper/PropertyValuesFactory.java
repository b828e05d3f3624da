/*
 * Shortcuts that build float PropertyValuesHolder objects for the standard View animation
 * properties; each one only names the property and passes the values through. Several holders can
 * drive one ObjectAnimator at once.
 */
package com.mivator.helper;

import android.animation.PropertyValuesHolder;

/**
 * 创建PropertyValuesHolder的工厂
 */
public class PropertyValuesFactory {

    /**
     * translationX
     */
    public static PropertyValuesHolder createTranslationX(float... values) {
        // The values are keyframes from start to end; with a single value, ObjectAnimator animates
        // from the target's current value to it.
        return PropertyValuesHolder.ofFloat("translationX", values);
    }

    /**
     * translationY
     */
    public static PropertyValuesHolder createTranslationY(float... values) {
        return PropertyValuesHolder.ofFloat("translationY", values);
    }

    /**
     * scaleX
     */
    public static PropertyValuesHolder createScaleX(float... values) {
        return PropertyValuesHolder.ofFloat("scaleX", values);
    }

    /**
     * scaleY
     */
    public static PropertyValuesHolder createScaleY(float... values) {
        return PropertyValuesHolder.ofFloat("scaleY", values);
    }

    /**
     * alpha
     */
    public static PropertyValuesHolder createAlpha(float... values) {
        return PropertyValuesHolder.ofFloat("alpha", values);
    }

    /**
     * rotation
     */
    public static PropertyValuesHolder createRotation(float... values) {
        return PropertyValuesHolder.ofFloat("rotation", values);
    }
}
