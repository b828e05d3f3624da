/*
 * Runs the open and close animations for a list of ActionItem views as one AnimatorSet. Opening
 * snaps each view to the center point, fully transparent, then slides it to item.x and item.y
 * while it fades in. Closing does the reverse and then detaches the views. Both calls bump a
 * generation counter, so a close's end callback can tell that a later open or close has started
 * and skip the removal. The shared listener, if any, is added to every set.
 */
package com.common.widget.floatingactionmenu.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import com.common.widget.floatingactionmenu.model.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the actions out of the main button and back, fading them; the listener hears the end.
 */
public class DefaultAnimationHandler {

    /**
     * The set's duration is in milliseconds, and AnimatorSet.setDuration applies it to every child
     * animator.
     */
    private static final long DURATION = 300;

    private final Animator.AnimatorListener listener;

    private int generation;

    public DefaultAnimationHandler(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    public void animateOpen(List<ActionItem> items, int centerX, int centerY) {
        generation++;
        List<Animator> animators = new ArrayList<>();
        for (ActionItem item : items) {
            // This centers the view on the given point. Example: centerX 200 and width 40 give a
            // translation of 200 - 20 = 180.
            item.view.setTranslationX(centerX - item.view.getWidth() / 2f);
            item.view.setTranslationY(centerY - item.view.getHeight() / 2f);
            item.view.setAlpha(0f);
            item.view.setVisibility(View.VISIBLE);
            // The targets are translations, so item.x and item.y are offsets from the view's
            // laid-out position, not screen coordinates.
            animators.add(ObjectAnimator.ofPropertyValuesHolder(item.view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, item.x),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, item.y),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f)));
        }
        // Opening has no cleanup, so the views stay attached and visible at their targets.
        play(animators, null);
    }

    public void animateClose(final List<ActionItem> items, int centerX, int centerY) {
        // The pre-increment makes the captured value equal the field as it stands once this call
        // returns.
        final int started = ++generation;
        List<Animator> animators = new ArrayList<>();
        for (ActionItem item : items) {
            animators.add(ObjectAnimator.ofPropertyValuesHolder(item.view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, centerX - item.view.getWidth() / 2f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, centerY - item.view.getHeight() / 2f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f)));
        }
        play(animators, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: a close captures 4, and an open that follows makes the field 5. When
                // the close's set ends, 5 != 4, so the views just opened are not removed.
                if (generation != started) {
                    return;
                }
                for (ActionItem item : items) {
                    // A view that is already detached is skipped.
                    if (item.view.getParent() != null) {
                        ((ViewGroup) item.view.getParent()).removeView(item.view);
                    }
                }
            }
        });
    }

    private void play(List<Animator> animators, Animator.AnimatorListener cleanup) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(DURATION);
        // Listeners are added in this order, so a close's removal is registered ahead of the
        // shared listener.
        if (cleanup != null) {
            set.addListener(cleanup);
        }
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
