package com.animation;

import android.support.transition.TransitionManager;
import android.view.ViewGroup;

/**
 * Animates the next layout change under the given root (views that appear, go or move).
 */
public class LayoutAnimator {

    public static void animate(ViewGroup root) {
        // Must be called before the layout changes, or nothing animates.
        TransitionManager.beginDelayedTransition(root);
    }
}
