package main.mmwork.com.mmworklib.bindingcollectionadapter.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.mivator.service.util.Logger;

public class ViewFader {
    /**
     * Hiding fades alpha from 1 to 0 over 300 ms, then sets GONE. Showing sets VISIBLE at once and
     * restores alpha to 1, so a faded view is opaque again.
     */
    public static void animateVisibility(final View view, boolean visibility) {
        if (!visibility) {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(view, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.d("Animation", "end");
                    // GONE is set only after the fade finishes, so the view keeps its layout space
                    // while fading.
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
    }
}
