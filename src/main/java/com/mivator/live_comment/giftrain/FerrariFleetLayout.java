/*
 * Plays a fleet of seven car images that drive diagonally across the layout for a large gift.
 * show() arms a 30-second timeout and loads the gift image. Once the bitmap arrives,
 * startAnimations() launches the first car and two background threads; the threads sleep on fixed
 * schedules and post message codes to handler, which builds each further car on the handler's
 * thread. Each car is a ScaledBitmapView animated for 6 s, and the first car of each of the three
 * rows pauses once partway. The seventh finished car, the timeout or a failed load calls
 * forceEnd(), which reports the end to the listener at most once.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.helper.PropertyValuesFactory;
import com.mivator.live_comment.LiveAnimListener;
import com.mivator.main.R;
import com.mivator.play.entity.LiveGiftEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.LinkedList;

/**
 * 法拉利车队大礼物动画
 */
public class FerrariFleetLayout extends BaseRainLayout {

    private static final String TAG = "FerrariFleetLayout";
    private final LiveGiftEntity giftEntity;
    private final int screenWidth;
    private final int screenHeight;
    private final int ferrariWidth;
    private final int ferrariHeight;
    private final int startX;
    private final int startY;
    private final int rowStepSmall;
    private final int rowStepLarge;
    /**
     * Cars already scheduled by each row thread. Both fields live on the outer class and go back
     * to 0 when a thread finishes or is interrupted, so a new thread starts its schedule from the
     * first car.
     */
    private int rightRowCount;
    private int leftRowCount;
    private RightRowThread rightRowThread;
    private LeftRowThread leftRowThread;
    private LiveAnimListener callback;
    /**
     * Every car animator started, kept so release() can strip their listeners and cancel them.
     * After release() sets it to null, new animators still start but are no longer tracked.
     */
    private LinkedList<Animator> animators = new LinkedList<>();
    /**
     * Makes callback.onStart() fire only for the first startAnimations() call that has a usable
     * bitmap.
     */
    private boolean firstStart = true;
    /**
     * Raised only by onFerrariFinished; forceEnd sets it back to 0 when it reports the end.
     */
    private int finishedCount;
    private Bitmap bitmap;
    /**
     * One-shot flags, one per row. Updates keep arriving after a resume, so without a flag the
     * pausing car would pause again on every later frame past its threshold.
     */
    private boolean pausedAtOneThird = false;
    private boolean pausedAtFifteenPercent = false;
    private boolean pausedAtHalf = false;
    /**
     * Set once the end has been reported, so the timeout, the last car and the load callbacks
     * cannot each call onEnd.
     */
    private boolean isAnimEnd = false;
    private Subscription loadSubscription;


    /**
     * Uses the Looper of the thread that constructs the layout, so the row threads only post codes
     * and all views are created and animated on that thread. Codes 0 and 1 start the pausing upper
     * and lower cars, and codes 2 and 3 start the plain ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    spawnUpperRow();
                    break;
                case 1:
                    spawnLowerRow();
                    break;
                case 2:
                    animateUpperRow();
                    break;
                case 3:
                    animateLowerRow();
                    break;
            }
        }
    };


    public FerrariFleetLayout(Context context, LiveAnimListener callback, LiveGiftEntity giftEntity) {
        super(context);
        this.callback = callback;
        this.giftEntity = giftEntity;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        ferrariWidth = getResources().getDimensionPixelSize(R.dimen.ferrari_width);
        ferrariHeight = getResources().getDimensionPixelSize(R.dimen.ferrari_height);
        // Cars start two thirds of a car width in from the right edge. For example, a 1080 px
        // screen and a 600 px car give 1080 - 400 = 680.
        startX = screenWidth - ferrariWidth * 2 / 3;
        // A tenth of the height gap, negative when the car is shorter than the screen. For
        // example, (400 - 1920) / 10 = -152.
        startY = (ferrariHeight - screenHeight) / 10;
        Log.d(TAG, "mStartX=" + startX + ", mStartY=" + startY + ", mFerrariWidth=" + ferrariWidth + ", mFerrariHeight=" + ferrariHeight);

        // Vertical gaps between rows: the upper row sits rowStepSmall above the top row, and the
        // lower row sits rowStepLarge below it.
        rowStepSmall = DensityUtility.dip2px(getContext(), 35.0f);
        rowStepLarge = DensityUtility.dip2px(getContext(), 60.0f);
    }

    /**
     * Adds the car and moves it at constant speed for 6 s. It ends one and a half car widths
     * beyond the left edge, mirrored from its offset, and two car heights lower than it started.
     */
    private void animateFerrari(final ScaledBitmapView view, final int row) {
        if (view != null) {
            addView(view);
        }

        if (view != null) {
            view.clearAnimation();
            // The hardware layer is used only while the car moves; onAnimationEnd drops it before
            // removing the view.
            view.setLayerType(LAYER_TYPE_HARDWARE, null);
            view.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        }
        if (view != null) {
            // For example, offsetX 680 and a 600 px car make translationX run from 680 to -(680 +
            // 900) = -1580.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesFactory.createTranslationX(view.offsetX, -(view.offsetX + ferrariWidth * 3 / 2)),
                    PropertyValuesFactory.createTranslationY(view.offsetY, view.offsetY + ferrariHeight * 2));
            animator.setDuration(6000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (view != null) {
                        view.setLayerType(LAYER_TYPE_NONE, null);
                    }
                    if (view != null) {
                        removeView(view);
                    }
                    // A car counts toward the total only after its view has been removed.
                    onFerrariFinished();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            // The list is null after release(); the animator then starts without being tracked.
            if (animators != null) {
                animators.add(animator);
            }

            animator.start();
        }
    }

    /**
     * Same path and duration as animateFerrari, but the car pauses once as it passes a
     * row-specific fraction. It resumes after a delay posted to handler, so its whole run takes 6
     * s plus that delay.
     */
    private void animateFerrariWithPause(final ScaledBitmapView view, final int row) {
        if (view != null) {
            addView(view);
        }

        if (view != null) {
            view.clearAnimation();
            view.setLayerType(LAYER_TYPE_HARDWARE, null);
            view.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        }
        if (view != null) {
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesFactory.createTranslationX(view.offsetX, -(view.offsetX + ferrariWidth * 3 / 2)),
                    PropertyValuesFactory.createTranslationY(view.offsetY, view.offsetY + ferrariHeight * 2));
            animator.setDuration(6000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addPauseListener(new Animator.AnimatorPauseListener() {
                @Override
                public void onAnimationPause(Animator animation) {
                    Log.d(TAG, "onAnimationPause==>");
                    // Rows 0 and 1 wait 2000 ms and row 2 waits 2200 ms; any other row value
                    // resumes after 0 ms.
                    int delay = 0;
                    if (row == 0 || row == 1) {
                        delay = 2000;
                    } else if (row == 2) {
                        delay = 2200;
                    }
                    // The resume goes through handler, so a removeCallbacksAndMessages(null) on it
                    // also drops a pending resume.
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "onAnimationPause==>resume....");
                                animator.resume();
                            }
                        }, delay);
                    }
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    Log.d(TAG, "onAnimationResume==>");
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Row 0 stops just past half its path (about 3000 ms in), row 1 past 33%
                    // (about 1980 ms), and row 2 past 15% (about 900 ms).
                    float fraction = valueAnimator.getAnimatedFraction();
                    if (row == 0) {
                        if (Float.compare(fraction, 0.5f) > 0 && !pausedAtHalf) {
                            valueAnimator.pause();
                            pausedAtHalf = true;
                        }
                    } else if (row == 1) {
                        if (Float.compare(fraction, 0.33f) > 0 && !pausedAtOneThird) {
                            valueAnimator.pause();
                            pausedAtOneThird = true;
                        }
                    } else if (row == 2) {
                        if (Float.compare(fraction, 0.15f) > 0 && !pausedAtFifteenPercent) {
                            valueAnimator.pause();
                            pausedAtFifteenPercent = true;
                        }
                    }

                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (view != null) {
                        view.setLayerType(LAYER_TYPE_NONE, null);
                    }
                    if (view != null) {
                        removeView(view);
                    }
                    onFerrariFinished();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            if (animators != null) {
                animators.add(animator);
            }

            animator.start();
        }
    }

    /**
     * Proceeds only with a usable bitmap; otherwise nothing starts and the timeout from show()
     * ends the gift. The top car starts at once, and both threads measure their sleeps from this
     * point.
     */
    private void startAnimations() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (firstStart) {
                if (callback != null) {
                    Log.d(TAG, "addFerrariFleetView==>callback...onAnimationStart==>");
                    callback.onStart();
                }
                firstStart = false;
            }
            spawnTopRow();
            rightRowThread = new RightRowThread();
            rightRowThread.start();
            leftRowThread = new LeftRowThread();
            leftRowThread.start();
        }
    }

    private void spawnTopRow() {
        animateFerrariWithPause(new ScaledBitmapView(getContext()
                , bitmap
                , ferrariWidth
                , startX
                , startY), 0);
    }

    private void spawnUpperRow() {
        animateFerrariWithPause(new ScaledBitmapView(getContext()
                , bitmap
                , ferrariWidth
                , startX
                , startY - rowStepSmall), 1);
    }

    private void spawnLowerRow() {
        animateFerrariWithPause(new ScaledBitmapView(getContext()
                , bitmap
                , ferrariWidth
                , startX
                , startY + rowStepLarge), 2);
    }

    private void animateUpperRow() {
        animateFerrari(new ScaledBitmapView(getContext()
                , bitmap
                , ferrariWidth
                , startX
                , startY - rowStepSmall), 1);
    }

    private void animateLowerRow() {
        animateFerrari(new ScaledBitmapView(getContext()
                , bitmap
                , ferrariWidth
                , startX
                , startY + rowStepLarge), 2);
    }

    // 7 辆车（首辆 + 两个线程各 3 辆）全部跑完后结束
    private void onFerrariFinished() {
        finishedCount++;
        if (finishedCount == 7) {
            forceEnd();
        }
    }

    /**
     * Posted before the image loads. After 30 s it ends the gift through forceEnd even if the
     * image never arrives or some car never finishes.
     */
    private void scheduleTimeout() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "handleAnimTimeOut==>anim is time out...");
                    forceEnd();
                }
            }, 30 * 1000);
        }
    }

    private void forceEnd() {
        Log.d(TAG, "onAnimForcedEnd==>mIsAnimEnd=" + isAnimEnd);
        // With a null callback nothing is reported and isAnimEnd stays false.
        if (callback != null && !isAnimEnd) {
            callback.onEnd();
            finishedCount = 0;
            isAnimEnd = true;
        }
    }

    /**
     * Does nothing when giftEntity is null, so no timeout is armed either.
     */
    public void show() {
        if (giftEntity != null) {
            scheduleTimeout();
            DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), giftEntity.getLiveAnimatPic());
            loadSubscription = GlideImageLoader.load(ThreadUtils.getAppContext(), request)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        @Override
                        public Boolean call(GlideBitmapDrawable target) {
                            // Because null drawables are dropped, a load that yields no bitmap
                            // reaches onCompleted with bitmap still null.
                            return target != null && target.getBitmap() != null;
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        @Override
                        public void onNext(GlideBitmapDrawable target) {
                            // Every car view is built from this one bitmap.
                            bitmap = target.getBitmap();
                            startAnimations();
                        }

                        @Override
                        public void onError(Throwable e) {
                            forceEnd();
                        }

                        @Override
                        public void onCompleted() {
                            // onCompleted ends the animation only when no bitmap was delivered;
                            // otherwise the cars end it through onFerrariFinished.
                            if (bitmap == null) {
                                forceEnd();
                            }
                        }
                    });
        }
    }

    /**
     * Drops the pending load and stops the threads first so no new spawn messages are queued. Listeners are removed before
     * cancel, so cancelled cars never call onFerrariFinished. Pending messages and the timeout are
     * then dropped, and the reference to the shared bitmap is cleared last.
     */
    public void release() {
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        if (rightRowThread != null) {
            rightRowThread.interrupt();
            rightRowThread = null;
        }
        if (leftRowThread != null) {
            leftRowThread.interrupt();
            leftRowThread = null;
        }
        if (animators != null && animators.size() > 0) {
            for (Animator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            animators = null;
        }
        removeAllViews();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
    }

    /**
     * Right-row timing, measured from when the thread starts: a paused upper car at 1.2 s, then
     * plain upper cars at 5.0 s and 6.8 s. Interrupting the thread ends it without sending the
     * pending message.
     */
    private class RightRowThread extends Thread {
        @Override
        public void run() {
            while (rightRowCount < 3) {
                rightRowCount++;
                if (rightRowCount == 1) {
                    try {
                        Thread.sleep(1200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // The count is reset before returning, so a later thread restarts from the
                        // first car.
                        rightRowCount = 0;
                        return;
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    try {
                        if (rightRowCount == 2) {
                            Thread.sleep(3800);
                        } else if (rightRowCount == 3) {
                            Thread.sleep(1800);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        rightRowCount = 0;
                        return;
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }

                }
                Log.d(TAG, "mCurRightCount=" + rightRowCount);
                // This check also resets the count after the third car. The while condition alone
                // would leave it at 3, and a new thread would then send nothing.
                if (rightRowCount == 3) {
                    rightRowCount = 0;
                    break;
                }
            }
        }
    }

    /**
     * Lower-row counterpart of RightRowThread, timed from when the thread starts: the pausing
     * lower car at 2.2 s, then plain lower cars at 6.2 s and 8.0 s, sent as codes 1 and 3. An
     * interrupt resets leftRowCount and returns without sending.
     */
    private class LeftRowThread extends Thread {
        @Override
        public void run() {
            while (leftRowCount < 3) {
                leftRowCount++;
                if (leftRowCount == 1) {
                    try {
                        Thread.sleep(2200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        leftRowCount = 0;
                        return;
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    try {
                        if (leftRowCount == 2) {
                            Thread.sleep(4000);
                        } else if (leftRowCount == 3) {
                            Thread.sleep(1800);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        leftRowCount = 0;
                        return;
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(3);
                    }

                }
                if (leftRowCount == 3) {
                    leftRowCount = 0;
                    break;
                }
            }
        }
    }
}
