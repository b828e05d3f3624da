/*
 * Starts one-shot ObjectAnimator translations that slide a view in or out along X or Y, plus a
 * drop-with-bounce from the top and a GONE/VISIBLE toggle. Offsets are built from the view's
 * layout edges and its size, which measureWidth and measureHeight supply even before the view has
 * been laid out. Every animation starts or ends at translation 0, the view's layout position, so
 * an in-animation leaves the view exactly where layout put it. A duration of -1 keeps the
 * animator's default duration.
 */
package com.common.bindingcollectionadapter.binding;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

/**
 * View的动画
 */

public class ViewAnimations {
    /**
     * Returns the laid-out width, or, while it is still 0 before the first layout, measures the
     * view with UNSPECIFIED specs so it reports the width it wants with no parent limit; this
     * measure call overwrites the view's measured size.
     */
    public static int measureWidth(View view) {
        int width = view.getWidth();
        if (width == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    /**
     * 滑入的方向：1 左侧，2 顶部（回弹），3 右侧，4 底部
     */
    public static void animateByDirection(View viewToTranslate, int translateDirection, long duration) {
        // Any direction other than 1 to 4 starts no animation.
        switch (translateDirection) {
            case 2:
                bounceFromTop(viewToTranslate, duration);
                return;
            case 1:
                slideInFromLeft(viewToTranslate, duration);
                return;
            case 3:
                slideInFromRight(viewToTranslate, duration);
                return;
            case 4:
                slideInFromBottom(viewToTranslate, duration);
                return;
            default:
                return;
        }
    }

    /**
     * Same fallback as measureWidth, on the vertical axis.
     */
    public static int measureHeight(View view) {
        int height = view.getHeight();
        if (height == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            height = view.getMeasuredHeight();
        }
        return height;
    }

    public static void slideInFromLeft(View viewToTranslate, long duration) {
        int startX;

        float endX = 0;
        // Shifts the view left by its width plus its left offset, so its right edge starts at the
        // parent's left edge: width 200 and left 40 give -240, putting the left edge at -200.
        startX = -(ViewAnimations.measureWidth(viewToTranslate) + viewToTranslate.getLeft());
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationX", startX, endX));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void slideInFromRight(View viewToTranslate, long duration) {
        float startX;
        float endX = 0;
        // The offset puts the view's left edge at twice the screen width: screen 1080, width 200
        // and right 1000 give 2160 + 200 - 1000 = 1360, and left 800 + 1360 = 2160.
        startX = ScreenUtils.getScreenWidth() + ScreenUtils.getScreenWidth()
                + ViewAnimations.measureWidth(viewToTranslate) - viewToTranslate.getRight();
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationX", startX, endX));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void slideInFromBottom(View viewToTranslate, long duration) {
        float startY;
        float endY = 0;
        // Same construction vertically: the view's top starts at twice the screen height before
        // sliding back to 0.
        startY = ScreenUtils.getScreenHeight() + ScreenUtils.getScreenHeight()
                + ViewAnimations.measureHeight(viewToTranslate) - viewToTranslate.getBottom();
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationY", startY, endY));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void slideUpIn(Context context, View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", DensityUtility.dip2px(context, 20) - view.getTop(), 0));
        if (duration != -1L) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    /**
     * 滑出到上面
     */
    public static void slideOutToTop(final View viewToTranslate, long duration) {
        float startY = 0;
        float endY;
        // Ends with the view's bottom edge at the parent's top edge: height 100 and top 50 give
        // -150.
        endY = -(ViewAnimations.measureHeight(viewToTranslate) + viewToTranslate.getTop());
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationY", startY, endY));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void slideDownOut(Context context, View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0, DensityUtility.dip2px(context, 20) - view.getTop()));
        if (duration != -1L) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    public static void slideOutToLeft(final View viewToTranslate, long duration) {
        float startX = 0;
        // Mirror of slideInFromLeft: ends with the right edge at the parent's left edge.
        float endX = -(ViewAnimations.measureWidth(viewToTranslate) + viewToTranslate.getLeft());
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationX", startX, endX));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();

    }

    public static void slideInFromTop(final View viewToTranslate, long duration) {
        float startY;
        float endY = 0;

        // Starts where slideOutToTop ends, with the bottom edge at the parent's top edge.
        startY = -(ViewAnimations.measureHeight(viewToTranslate) + viewToTranslate.getTop());
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationY", startY, endY));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void slideOutToRight(final View viewToTranslate, long duration) {
        float startX = 0;
        float endX;

        // Uses the slideInFromRight offset as its end point, so the view moves until its left edge
        // reaches twice the screen width.
        endX = ScreenUtils.getScreenWidth() + ScreenUtils.getScreenWidth()
                + ViewAnimations.measureWidth(viewToTranslate) - viewToTranslate.getRight();
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationX", startX, endX));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void bounceFromTop(final View viewToTranslate, long duration) {
        float startY;

        float endY = 0;
        startY = -(ViewAnimations.measureHeight(viewToTranslate) + viewToTranslate.getTop());
        ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(viewToTranslate,
                PropertyValuesHolder.ofFloat("translationY", startY, -80f, 80f, endY));
        if (duration != -1L) {
            set.setDuration(duration);
        }
        set.start();
    }

    public static void toggleVisibility(final View viewFadeIn, boolean fadedIn) {
        // Only GONE and VISIBLE are swapped; an INVISIBLE view stays INVISIBLE in both directions.
        if (fadedIn) {
            if (viewFadeIn.getVisibility() == View.GONE) {
                viewFadeIn.setVisibility(View.VISIBLE);
            }

        } else if (viewFadeIn.getVisibility() == View.VISIBLE) {
            viewFadeIn.setVisibility(View.GONE);
        }
    }
}
