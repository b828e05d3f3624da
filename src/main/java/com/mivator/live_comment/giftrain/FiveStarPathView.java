/*
 * Flies six coloured filter icons, each along its own five-pointed star outline, across this
 * layout, and fades each one out where its run ends. The constructor adds the six hidden icon
 * views; onDraw rebuilds the six star paths from the current width and height on every draw;
 * startAnimations moves each view's translation along its path with a staggered start delay and
 * hands the view to fadeOutAndHide when its move ends. start runs startAnimations once after a
 * one-second delay, cancelAnimations stops every move and fade, and release also drops a pending
 * start and frees the decoded bitmap. The paths hold points only after onDraw has run at least
 * once.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.mivator.main.R;

import java.util.ArrayList;
import java.util.List;

public class FiveStarPathView extends RelativeLayout {
    /**
     * Decoded here only to read its width into bitmapWidth; the icons themselves are drawn by
     * their own views.
     */
    private Bitmap starBitmap;

    /**
     * Reusable work path: each star is traced into it around the origin, copied with an offset
     * into its own path, then reset for the next star.
     */
    private Path scratchPath;

    /**
     * Target paths for the six icons, kept as fields so the animators built in startAnimations
     * follow whatever onDraw last wrote into them; each is reset and refilled on every draw.
     */
    private Path pathA;
    private Path pathB;

    private Path pathC;
    private Path pathD;
    private Path pathE;
    private Path pathF;

    private Paint strokePaint;

    /**
     * Icon width in pixels, used for both half-offsets in onDraw.
     */
    private int bitmapWidth;

    /**
     * Icon views added in the constructor; A and B share the red icon, C and F the yellow, D and E
     * the blue.
     */
    private View viewA;
    private View viewB;
    private View viewC;
    private View viewD;
    private View viewE;
    private View viewF;

    /**
     * One move animator per view, rebuilt on every startAnimations call and stopped by
     * cancelAnimations.
     */
    private ObjectAnimator animatorA;
    private ObjectAnimator animatorB;
    private ObjectAnimator animatorC;
    private ObjectAnimator animatorD;
    private ObjectAnimator animatorE;
    private ObjectAnimator animatorF;

    private AnimatorSet animatorSet;

    private ObjectAnimator fadeOutAnimator;

    /**
     * Grows by one for each finished move and is emptied only in cancelAnimations.
     */
    private final List<ObjectAnimator> fadeOutAnimators = new ArrayList<ObjectAnimator>();

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * view, normally the main thread where views and animators must be touched.
     */
    private Handler handler = new Handler();

    /**
     * Runs a single startAnimations; only start posts it, so each start call yields one run.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimations();
        }
    };

    public FiveStarPathView(Context context) {
        this(context, null);
    }

    public FiveStarPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the star paths would never be built.
        this.setWillNotDraw(false);
        this.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5.0f);
        // Transparent stroke: the paths are drawn but leave no visible line, so only the moving
        // icons show.
        strokePaint.setColor(Color.TRANSPARENT);

        starBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_filter_red);

        bitmapWidth = starBitmap.getWidth();

        scratchPath = new Path();

        pathA = new Path();
        pathB = new Path();

        pathC = new Path();
        pathD = new Path();
        pathE = new Path();
        pathF = new Path();

        viewA = new FilterIconView(getContext(), R.drawable.ic_filter_red);
        viewB = new FilterIconView(getContext(), R.drawable.ic_filter_red);
        viewC = new FilterIconView(getContext(), R.drawable.ic_filter_yellow);
        viewD = new FilterIconView(getContext(), R.drawable.ic_filter_blue);
        viewE = new FilterIconView(getContext(), R.drawable.ic_filter_blue);
        viewF = new FilterIconView(getContext(), R.drawable.ic_filter_yellow);

        // Hidden until each move's start callback shows it, so no icon sits at the layout's corner
        // before its run.
        viewA.setVisibility(GONE);
        viewB.setVisibility(GONE);
        viewC.setVisibility(GONE);
        viewD.setVisibility(GONE);
        viewE.setVisibility(GONE);
        viewF.setVisibility(GONE);

        // With no layout rules the children sit at the layout's top-left, which is why onDraw
        // offsets path coordinates into the parent's space.
        addView(viewA);
        addView(viewB);
        addView(viewC);
        addView(viewD);
        addView(viewE);
        addView(viewF);
    }

    /**
     * Degree-based sine, e.g. sinDeg(36) is about 0.588 and sinDeg(72) about 0.951.
     */
    private float sinDeg(int x) {
        return (float) Math.sin(x * Math.PI / 180d);
    }

    /**
     * cosDeg(36) is about 0.809 and cosDeg(72) about 0.309.
     */
    private float cosDeg(int x) {
        return (float) Math.cos(x * Math.PI / 180d);
    }

    /**
     * Shared by all six views, so the field keeps only the latest fade; every fade is also kept in
     * fadeOutAnimators so cancelAnimations can stop them all.
     */
    private void fadeOutAndHide(final View view) {
        // Animates alpha from fully opaque to clear over 500 ms, easing out.
        fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(view, com.mivator.anim.PropertyHolders.alpha(1.0F, 0.0F));
        fadeOutAnimators.add(fadeOutAnimator);
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hardware layer set for the move in startAnimations is dropped once the fade
                // is done, and GONE keeps the view out of layout and drawing until its next move
                // starts.
                view.setLayerType(LAYER_TYPE_NONE, null);
                view.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        fadeOutAnimator.start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startAnimations() {
        // Stops the previous run first so its animators and pending fades do not keep driving the
        // same views once the new animators take over.
        cancelAnimations();
        Path fiveStarPathA = getFiveStarPathA();
        if ( null != fiveStarPathA ) {
            viewA.clearAnimation();
            // Hardware layer while moving, so each frame only repositions a cached image of the
            // icon.
            viewA.setLayerType(LAYER_TYPE_HARDWARE, null);

            viewA.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            // Two-property form: each point along the path sets translationX and translationY
            // together, so the view's top-left follows the path measured from its layout position.
            animatorA = ObjectAnimator.ofFloat(viewA, View.TRANSLATION_X, View.TRANSLATION_Y, fiveStarPathA);
            animatorA.setInterpolator(new LinearInterpolator());
            // Linear timing keeps the speed constant along the star; all six moves last 6000 ms.
            animatorA.setDuration(6000);
            // Start delays stagger the six: C at 0, E at 400, D at 600, F at 800, A at 1000 and B
            // at 1200 ms, so B, the last, ends its move at 7200 ms and its fade at 7700 ms.
            animatorA.setStartDelay(1000);
            animatorA.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Reset because an earlier fade leaves the view at alpha 0 and GONE.
                    viewA.setAlpha(1.0F);
                    viewA.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only a finished move reaches here; cancelAnimations removes this listener
                    // before cancelling, so a cancelled move leaves the view visible where it
                    // stopped.
                    fadeOutAndHide(viewA);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        Path fiveStarPathB = getFiveStarPathB();
        if ( null != fiveStarPathB ) {
            viewB.clearAnimation();
            viewB.setLayerType(LAYER_TYPE_HARDWARE, null);

            viewB.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            animatorB = ObjectAnimator.ofFloat(viewB, View.TRANSLATION_X, View.TRANSLATION_Y, fiveStarPathB);
            animatorB.setInterpolator(new LinearInterpolator());
            animatorB.setDuration(6000);
            animatorB.setStartDelay(1200);
            animatorB.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    viewB.setAlpha(1.0F);
                    viewB.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fadeOutAndHide(viewB);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        Path fiveStarPathC = getFiveStarPathC();
        if (null != fiveStarPathC) {
            viewC.clearAnimation();
            viewC.setLayerType(LAYER_TYPE_HARDWARE, null);

            viewC.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            animatorC = ObjectAnimator.ofFloat(viewC, View.TRANSLATION_X, View.TRANSLATION_Y, fiveStarPathC);
            animatorC.setInterpolator(new LinearInterpolator());
            animatorC.setDuration(6000);
            // No start delay: C moves first.
            animatorC.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    viewC.setAlpha(1.0F);
                    viewC.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fadeOutAndHide(viewC);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        Path fiveStarPathD = getFiveStarPathD();
        if (null != fiveStarPathD) {
            viewD.clearAnimation();
            viewD.setLayerType(LAYER_TYPE_HARDWARE, null);

            viewD.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            animatorD = ObjectAnimator.ofFloat(viewD, View.TRANSLATION_X, View.TRANSLATION_Y, fiveStarPathD);
            animatorD.setInterpolator(new LinearInterpolator());
            animatorD.setDuration(6000);
            animatorD.setStartDelay(600);
            animatorD.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    viewD.setAlpha(1.0F);
                    viewD.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fadeOutAndHide(viewD);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        Path fiveStarPathE = getFiveStarPathE();
        if (null != fiveStarPathE) {
            viewE.clearAnimation();
            viewE.setLayerType(LAYER_TYPE_HARDWARE, null);

            viewE.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            animatorE = ObjectAnimator.ofFloat(viewE, View.TRANSLATION_X, View.TRANSLATION_Y, fiveStarPathE);
            animatorE.setInterpolator(new LinearInterpolator());
            animatorE.setDuration(6000);
            animatorE.setStartDelay(400);
            animatorE.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    viewE.setAlpha(1.0F);
                    viewE.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fadeOutAndHide(viewE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        Path fiveStarPathF = getFiveStarPathF();
        if (null != fiveStarPathF) {
            viewF.clearAnimation();
            viewF.setLayerType(LAYER_TYPE_HARDWARE, null);

            viewF.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            animatorF = ObjectAnimator.ofFloat(viewF, View.TRANSLATION_X, View.TRANSLATION_Y, fiveStarPathF);
            animatorF.setInterpolator(new LinearInterpolator());
            animatorF.setDuration(6000);
            animatorF.setStartDelay(800);
            animatorF.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    viewF.setAlpha(1.0F);
                    viewF.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fadeOutAndHide(viewF);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }

        animatorSet=new AnimatorSet();
        // The set starts all six at once; their own start delays produce the stagger.
        animatorSet.playTogether(animatorC, animatorE, animatorD, animatorF, animatorA, animatorB);
        animatorSet.start();
    }

    /**
     * Posts one run a second later; calling it twice before then queues two runs, and the second
     * cancels the first when it starts.
     */
    public void start() {
        if (null != handler) {
            handler.postDelayed(restartRunnable, 1000);
        }
    }

    /**
     * Each field is null-checked, so this can run before any animation has been built.
     */
    public void cancelAnimations() {
        if (null != animatorA) {
            // Listeners are removed before cancel so no end callback starts a fade on a view from
            // the run being stopped.
            animatorA.removeAllListeners();
            animatorA.cancel();
        }
        if (null != animatorB) {
            animatorB.removeAllListeners();
            animatorB.cancel();
        }
        if (null != animatorC) {
            animatorC.removeAllListeners();
            animatorC.cancel();
        }
        if (null != animatorD) {
            animatorD.removeAllListeners();
            animatorD.cancel();
        }
        if (null != animatorE) {
            animatorE.removeAllListeners();
            animatorE.cancel();
        }
        if (null != animatorF) {
            animatorF.removeAllListeners();
            animatorF.cancel();
        }

        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        // The latest fade is also in the list, so the loop below stops it again.
        if (null != fadeOutAnimator) {
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator.cancel();
        }
        // A cancelled fade leaves its view partly faded and still visible, since hiding happens
        // only in the end listener removed here.
        for (ObjectAnimator fade : fadeOutAnimators) {
            fade.removeAllListeners();
            fade.cancel();
        }
        // Emptying the list keeps it from holding animators from earlier runs.
        fadeOutAnimators.clear();
    }

    /**
     * Cancels all motion, drops a start still waiting in the handler queue and recycles the
     * bitmap; bitmapWidth keeps its value, so onDraw still works afterwards.
     */
    public void release() {
        cancelAnimations();
        if (null != handler && null != restartRunnable) {
            handler.removeCallbacks(restartRunnable);
        }
        // The null assignment makes a second release skip the recycle.
        if (null != starBitmap && !starBitmap.isRecycled()) {
            starBitmap.recycle();
            starBitmap = null;
        }
    }

    /**
     * The getters return the live fields; onDraw resets and refills the same objects, so a caller
     * holding one sees it change on the next draw.
     */
    public Path getFiveStarPathA() {
        return pathA;
    }

    public Path getFiveStarPathB() {
        return pathB;
    }

    public Path getFiveStarPathC() {
        return pathC;
    }

    public Path getFiveStarPathD() {
        return pathD;
    }

    public Path getFiveStarPathE() {
        return pathE;
    }

    public Path getFiveStarPathF() {
        return pathF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Star radius equals the full view width, so with the centre at half the width, side
        // points reach half a width past each edge and the icons fly partly off the layout.
        int r = getWidth();

        Log.d("FiveStarPathView", "onDraw==>bitmapWidth=" + bitmapWidth + ", width=" + r);

        canvas.translate(getWidth() / 2, getHeight() * 2 / 5);

        // Shift each path to that same centre point (the canvas shift does not move path
        // coordinates) and back by half the icon size, using the width for both axes, so the
        // icon's centre rides the line rather than its top-left corner; this assumes a square icon.
        final float dx = getWidth() / 2 - bitmapWidth / 2;
        // For a 1000 x 1500 layout and a 100 px icon: dx = 500 - 50 = 450 and dy = 600 - 50 = 550;
        // all operands are ints, so odd sizes round down before the result becomes a float.
        final float dy = getHeight() * 2 / 5 - bitmapWidth / 2;

        /***** PATH A  ******/
        scratchPath.moveTo(-r, 0);
        // Vertices lie on a circle of radius r at 180, 36, 252, 108 and 324 degrees (y grows
        // downward), each step jumping 216 degrees to skip a vertex, which traces a pentagram;
        // with r = 1000 this point is about (809, 588).
        scratchPath.lineTo(r * cosDeg(36), r * sinDeg(36));
        scratchPath.lineTo(-r * cosDeg(72), -r * sinDeg(72));

        scratchPath.lineTo(-r * cosDeg(72), r * sinDeg(72));
        scratchPath.lineTo(r * cosDeg(36), -r * sinDeg(36));
        // close returns to the start point (-r, 0) and the next lineTo begins there, so each path
        // ends with a straight run from the star's first point to the centre, where the icon's
        // move finishes.
        scratchPath.close();

        scratchPath.lineTo(0, 0);

        pathA.reset();
        pathA.addPath(scratchPath, dx, dy);

        scratchPath.reset();

        /***** PATH B  ******/
        scratchPath.moveTo(r, 0);
        // B visits 0, 216, 72, 288 and 144 degrees: A's star turned half a circle, starting from
        // the right-hand point.
        scratchPath.lineTo(-r * cosDeg(36), -r * sinDeg(36));
        scratchPath.lineTo(r * cosDeg(72), r * sinDeg(72));

        scratchPath.lineTo(r * cosDeg(72), -r * sinDeg(72));
        scratchPath.lineTo(-r * cosDeg(36), r * sinDeg(36));
        scratchPath.close();

        scratchPath.lineTo(0, 0);

        pathB.reset();
        pathB.addPath(scratchPath, dx, dy);

        scratchPath.reset();

        /***** PATH C  ******/
        scratchPath.moveTo(r * sinDeg(36), r * cosDeg(36));
        // C's vertices sit at 54, 270, 126, 342 and 198 degrees, so one point aims straight up at
        // (0, -r).
        scratchPath.lineTo(0, -r);
        scratchPath.lineTo(-r * sinDeg(36), r * cosDeg(36));

        scratchPath.lineTo(r * sinDeg(72), -r * cosDeg(72));
        scratchPath.lineTo(-r * sinDeg(72), -r * cosDeg(72));
        scratchPath.close();

        scratchPath.lineTo(0, 0);

        pathC.reset();
        pathC.addPath(scratchPath, dx, dy);

        scratchPath.reset();

        /***** PATH D  ******/
        scratchPath.moveTo(-r * sinDeg(36), r * cosDeg(36));
        // D uses the same five vertices as C but starts at 126 degrees and runs 126, 342, 198, 54,
        // 270.
        scratchPath.lineTo(r * sinDeg(72), -r * cosDeg(72));
        scratchPath.lineTo(-r * sinDeg(72), -r * cosDeg(72));

        scratchPath.lineTo(r * sinDeg(36), r * cosDeg(36));
        scratchPath.lineTo(0, -r);
        scratchPath.close();

        scratchPath.lineTo(0, 0);

        pathD.reset();
        pathD.addPath(scratchPath, dx, dy);

        scratchPath.reset();

       /***** PATH E  ******/
        scratchPath.moveTo(r * sinDeg(36), -r * cosDeg(36));
        // E uses the star with a point straight down at (0, r), visiting 306, 162, 18, 234 and 90
        // degrees.
        scratchPath.lineTo(-r * sinDeg(72), r * cosDeg(72));
        scratchPath.lineTo(r * sinDeg(72), r * cosDeg(72));

        scratchPath.lineTo(-r * sinDeg(36), -r * cosDeg(36));
        scratchPath.lineTo(0, r);
        scratchPath.close();

        scratchPath.lineTo(0, 0);

        pathE.reset();
        pathE.addPath(scratchPath, dx, dy);

        scratchPath.reset();

          /***** PATH F  ******/
        scratchPath.moveTo(-r * sinDeg(36), -r * cosDeg(36));
        // F runs E's star starting at 234 degrees: 234, 90, 306, 162, 18.
        scratchPath.lineTo(0, r);
        scratchPath.lineTo(r * sinDeg(36), -r * cosDeg(36));

        scratchPath.lineTo(-r * sinDeg(72), r * cosDeg(72));
        scratchPath.lineTo(r * sinDeg(72), r * cosDeg(72));
        scratchPath.close();

        scratchPath.lineTo(0, 0);

        pathF.reset();
        pathF.addPath(scratchPath, dx, dy);

        scratchPath.reset();

        // Drawn with the transparent stroke, so these calls leave no visible mark.
        canvas.drawPath(pathC, strokePaint);
        canvas.drawPath(pathD, strokePaint);
        canvas.drawPath(pathE, strokePaint);
        canvas.drawPath(pathF, strokePaint);

        canvas.drawPath(pathA, strokePaint);
        canvas.drawPath(pathB, strokePaint);
    }
}
