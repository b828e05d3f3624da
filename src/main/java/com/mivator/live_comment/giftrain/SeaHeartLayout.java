/*
 * Plays a one-shot gift animation of a heart with blinking stars. show() adds a
 * SeaHeartItemLayout, collects its 14 star views, arms a 30-second timeout and loads the gift
 * picture. On load it reports onStart and scales the heart layout from 2.0 down to 1.0. The end of
 * the first scale step starts a worker thread that posts one star every 100 ms to the handler,
 * where popStar blinks it. After the scale comes a 12-second sway and drift, played together with
 * a shrink and fade whose end tears the stars down and calls forceEnd.
 */
package com.mivator.live_comment.giftrain;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.helper.PropertyValuesFactory;
import com.mivator.live_comment.LiveAnimListener;
import com.mivator.main.R;
import com.mivator.play.entity.LiveGiftEntity;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Description: 海洋之心礼物动画界面
 */
@SuppressLint("ViewConstructor")
public class SeaHeartLayout extends RelativeLayout {

    /**
     * Horizontal sway amplitude in pixels, set to 100dp when the path animators are built.
     */
    private int swayDistance;

    /**
     * Container that every scale, path and fade animator targets. The heart image inside it is
     * only shown and hidden.
     */
    private RelativeLayout seaHeartLayout;
    private ImageView seaHeart;
    /**
     * Bitmap size recorded in onNext; here it is only logged.
     */
    private int seaHeartWidth;
    private int seaHeartHeight;

    /**
     * Plays pathSet and fadeOutAnim together, both 12 s long.
     */
    private AnimatorSet mainSet;
    private ObjectAnimator scaleUpAnim;
    private ObjectAnimator scaleDownAnim;
    private AnimatorSet scaleSet;

    private ObjectAnimator pathAnimOne;
    private ObjectAnimator pathAnimTwo;
    private ObjectAnimator pathAnimThree;
    private AnimatorSet pathSet;

    /**
     * Shrinks and fades the heart. Its end is the normal completion point of the whole animation.
     */
    private ObjectAnimator fadeOutAnim;
    /**
     * Each popStar call overwrites these three fields with the animators for that star, so they
     * always refer to the latest star only.
     */
    private ObjectAnimator starFadeIn;
    private ObjectAnimator starFadeOut;
    private AnimatorSet starSet;

    /**
     * Filled by show(). Because this is a HashSet, its iteration order, and so the order in which
     * stars start blinking, is not the layout order. It is cleared and nulled at the end of the
     * fade, and StarSequenceThread checks for null before looping.
     */
    private Set<SeaHeartStarView> starViews = new HashSet<>();
    private LiveAnimListener listener;
    private StarSequenceThread starThread;
    /**
     * Latched by forceEnd so listener.onEnd fires at most once.
     */
    private boolean animEnded = false;
    private Subscription loadSubscription;
    /**
     * Created on the constructing thread. Message 1 carries a SeaHeartStarView from
     * StarSequenceThread and runs popStar on this handler's looper, because the worker thread has
     * no looper and animators can only be started on a looper thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SeaHeartStarView star = (SeaHeartStarView) msg.obj;
                    popStar(star);
                    break;
            }
        }
    };
    private SeaHeartItemLayout item;

    public SeaHeartLayout(Context context, LiveAnimListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Blinks one star: a random delay of 0-999 ms, a 300 ms fade in, then a 300 ms fade out. The
     * fade-out end increments blinkCount and calls popStar again until 10 blinks, then resets the
     * count and hides and removes the star. One star therefore takes between 6 s and about 16 s in
     * total.
     */
    private void popStar(final SeaHeartStarView starView) {
        starFadeIn = ObjectAnimator.ofPropertyValuesHolder(starView, PropertyValuesFactory.createAlpha(0.0f, 1.0f));
        starFadeIn.setDuration(300);
        starFadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                starView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        starFadeOut = ObjectAnimator.ofPropertyValuesHolder(starView, PropertyValuesFactory.createAlpha(1.0f, 0.0f));
        starFadeOut.setDuration(300);
        starFadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (starView != null) {
                    starView.blinkCount++;
                    // blinkCount lives on the star itself, so each star counts its own blinks.
                    // Once it reaches 10, the star stops after its tenth fade out.
                    if (starView.blinkCount < 10) {
                        popStar(starView);
                    } else {
                        starView.blinkCount = 0;
                        starView.setVisibility(GONE);
                        removeView(starView);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        starSet = new AnimatorSet();
        starSet.playSequentially(starFadeIn, starFadeOut);
        // The random delay staggers the blinks so the stars do not pulse in step.
        starSet.setStartDelay((int)(Math.random() * 1000));
        starSet.start();
    }

    /**
     * Called from onNext after onStart. Scale goes from 2.0 to 1.2 in 1 s with ease in and out,
     * then from 1.2 to 1.0 in 3 s, decelerating. The first end starts the star thread and the
     * second starts the path and fade, so the fade begins 4 s after load.
     */
    private void startScaleAnim() {
        seaHeartLayout.clearAnimation();
        seaHeartLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        seaHeartLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

        seaHeartLayout.setVisibility(VISIBLE);
        seaHeart.setVisibility(VISIBLE);

        scaleUpAnim = ObjectAnimator.ofPropertyValuesHolder(seaHeartLayout,
                PropertyValuesFactory.createScaleX(2.0f, 1.2f),
                PropertyValuesFactory.createScaleY(2.0f, 1.2f));
        scaleUpAnim.setDuration(1000);
        scaleUpAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleUpAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stars begin after the first scale step, while the heart sits at 1.2.
                startStarThread();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleDownAnim = ObjectAnimator.ofPropertyValuesHolder(seaHeartLayout,
                PropertyValuesFactory.createScaleX(1.2f, 1.0f),
                PropertyValuesFactory.createScaleY(1.2f, 1.0f));
        scaleDownAnim.setDuration(3000);
        scaleDownAnim.setInterpolator(new DecelerateInterpolator());
        scaleDownAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startPathAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleSet = new AnimatorSet();
        scaleSet.playSequentially(scaleUpAnim, scaleDownAnim);
        scaleSet.start();
    }

    /**
     * Builds three 4 s linear sways played in sequence and, alongside them, a 12 s shrink to 0.2
     * with a fade to 0. The end of fadeOutAnim is what removes the item and calls forceEnd. The
     * whole run from load is about 1 + 3 + 12 = 16 s, under the 30 s timeout.
     */
    private void startPathAnim() {
        swayDistance = DensityUtility.dip2px(getContext(), 100);
        int layoutMoveDistance = DensityUtility.dip2px(getContext(), 15);
        // Each sway visits 0, +swayDistance, -swayDistance and 0 in X while Y moves down by three
        // steps of layoutMoveDistance. Each animator starts Y where the previous one ended, so
        // with 15dp steps Y goes 0 to 45dp, 45 to 90dp, then 90 to 135dp.
        pathAnimOne = ObjectAnimator.ofPropertyValuesHolder(seaHeartLayout,
                PropertyValuesFactory.createTranslationX(0, swayDistance, -swayDistance, 0),
                PropertyValuesFactory.createTranslationY(0, layoutMoveDistance, layoutMoveDistance * 2,
                        layoutMoveDistance * 3));
        pathAnimOne.setDuration(4000);
        pathAnimOne.setInterpolator(new LinearInterpolator());
        pathAnimOne.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swayDistance = DensityUtility.dip2px(getContext(), 80);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        pathAnimTwo = ObjectAnimator.ofPropertyValuesHolder(seaHeartLayout,
                PropertyValuesFactory.createTranslationX(0, swayDistance, -swayDistance, 0),
                PropertyValuesFactory.createTranslationY(layoutMoveDistance * 3 , layoutMoveDistance * 4,
                        layoutMoveDistance * 5, layoutMoveDistance * 6));
        pathAnimTwo.setDuration(4000);
        pathAnimTwo.setInterpolator(new LinearInterpolator());
        pathAnimTwo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swayDistance = DensityUtility.dip2px(getContext(), 60);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        pathAnimThree = ObjectAnimator.ofPropertyValuesHolder(seaHeartLayout,
                PropertyValuesFactory.createTranslationX(0, swayDistance, -swayDistance, 0),
                PropertyValuesFactory.createTranslationY(layoutMoveDistance * 6, layoutMoveDistance * 7,
                        layoutMoveDistance * 8, layoutMoveDistance * 9));
        pathAnimThree.setDuration(4000);
        pathAnimThree.setInterpolator(new LinearInterpolator());

        pathSet = new AnimatorSet();
        pathSet.playSequentially(pathAnimOne, pathAnimTwo, pathAnimThree);

        fadeOutAnim = ObjectAnimator.ofPropertyValuesHolder(seaHeartLayout,
                PropertyValuesFactory.createScaleX(1.0f, 0.2f),
                PropertyValuesFactory.createScaleY(1.0f, 0.2f),
                PropertyValuesFactory.createAlpha(1.0f, 0.0f));
        fadeOutAnim.setDuration(12000);
        fadeOutAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Returns the heart layout to a normal layer after the hardware layer used during
                // the animation.
                if (seaHeartLayout != null) {
                    seaHeartLayout.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                // Interrupts and drops the star thread, then cancels the latest star's animators
                // with their listeners removed, all before the item is removed.
                stopStarThread();
                cancelStarAnims();

                if (item != null) {
                    removeView(item);
                }

                // Only a non-empty set is cleared and nulled; an empty set is left as it is.
                if (starViews != null && starViews.size() > 0) {
                    starViews.clear();
                    starViews = null;
                }

                forceEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mainSet = new AnimatorSet();
        mainSet.playTogether(pathSet, fadeOutAnim);
        mainSet.start();
    }

    /**
     * Creates the worker lazily and starts it. stopStarThread drops the reference.
     */
    private void startStarThread() {
        if (starThread == null) {
            starThread = new StarSequenceThread();
        }
        starThread.start();
    }

    /**
     * interrupt only cuts short the current 100 ms sleep. The loop catches it and continues, and
     * posting stops only once release() has nulled the handler.
     */
    private void stopStarThread() {
        if (starThread != null) {
            starThread.interrupt();
            starThread = null;
        }
    }

    /**
     * Removes listeners before cancelling so that cancelling a fade out neither counts a blink nor
     * calls popStar again.
     */
    private void cancelStarAnims() {
        if (starFadeIn != null) {
            starFadeIn.removeAllListeners();
            starFadeIn.cancel();
        }
        if (starFadeOut != null) {
            starFadeOut.removeAllListeners();
            starFadeOut.cancel();
        }
        if (starSet != null) {
            starSet.removeAllListeners();
            starSet.cancel();
        }
    }

    /**
     * After 30 s, calls forceEnd regardless of progress. After a normal end, animEnded already
     * blocks a second onEnd, and release() removes this runnable.
     */
    private void scheduleTimeout() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("SeaHeartLayout", "handleAnimTimeOut==>anim is time out...");
                    forceEnd();
                }
            }, 30000);
        }
    }

    //强制结束动画，只通知一次结束
    private void forceEnd() {
        Log.d("SeaHeartLayout", "onAnimForcedEnd==>mIsAnimEnd=" + animEnded);

        // Nothing is reported when listener is null.
        if (listener != null && !animEnded) {
            listener.onEnd();
            animEnded = true;
        }
    }

    /**
     * Cancels every animator, removing its listeners first, because cancel reports onAnimationEnd,
     * which would otherwise start the star thread, the path animation or the teardown and
     * forceEnd. Unlike the normal end, release() neither removes the item nor notifies the
     * listener.
     */
    public void release() {
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        cancelStarAnims();
        if (scaleUpAnim != null) {
            scaleUpAnim.removeAllListeners();
            scaleUpAnim.cancel();
        }
        if (scaleDownAnim != null) {
            scaleDownAnim.removeAllListeners();
            scaleDownAnim.cancel();
        }
        if (scaleSet != null) {
            scaleSet.removeAllListeners();
            scaleSet.cancel();
        }

        if (pathAnimOne != null) {
            pathAnimOne.removeAllListeners();
            pathAnimOne.cancel();
        }
        if (pathAnimTwo != null) {
            pathAnimTwo.removeAllListeners();
            pathAnimTwo.cancel();
        }
        if (pathAnimThree != null) {
            pathAnimThree.removeAllListeners();
            pathAnimThree.cancel();
        }
        if (pathSet != null) {
            pathSet.removeAllListeners();
            pathSet.cancel();
        }

        if (fadeOutAnim != null) {
            fadeOutAnim.removeAllListeners();
            fadeOutAnim.cancel();
        }

        if (mainSet != null) {
            mainSet.removeAllListeners();
            mainSet.cancel();
        }

        stopStarThread();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With handler null, the star thread stops posting and scheduleTimeout does nothing.
            handler = null;
        }
    }

    /**
     * Meant to run once per instance: each call creates a new item and adds its 14 stars to the
     * set. A null gift leaves the heart hidden, with no timeout, no load and no listener call.
     */
    public void show(LiveGiftEntity gift) {
        item = new SeaHeartItemLayout(getContext());
        seaHeartLayout = item.getSeaHeartLayout();
        seaHeart = item.getSeaHeart();

        starViews.add(item.getStarTop1());
        starViews.add(item.getStarTop2());
        starViews.add(item.getStarTop3());
        starViews.add(item.getStarTop4());
        starViews.add(item.getStarTop5());
        starViews.add(item.getStarLeft1());
        starViews.add(item.getStarLeft2());
        starViews.add(item.getStarLeft3());
        starViews.add(item.getStarLeft4());
        starViews.add(item.getStarRight1());
        starViews.add(item.getStarRight2());
        starViews.add(item.getStarRight3());
        starViews.add(item.getStarRight4());
        starViews.add(item.getStarBottom1());



        addView(item);
        // Hidden until startScaleAnim shows it after the image loads.
        seaHeart.setVisibility(View.GONE);

        if (gift != null) {
            //定时，如果超出指定时间动画没播放完就自动结束
            scheduleTimeout();

            DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            loadSubscription = GlideImageLoader
                    .load(ThreadUtils.getAppContext(), request, seaHeart, R.drawable.icon_big_gift_error)
                    .filter(new Func1() {
                        @Override
                        public Object call(Object target) {
                            // Only values where the cast object and its getBitmap() are both non-null
                            // reach the next callback.
                            GlideBitmapDrawable drawable = (GlideBitmapDrawable) target;
                            return drawable != null && drawable.getBitmap() != null;
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        @Override
                        public void onNext(GlideBitmapDrawable drawable) {
                            Log.d("SeaHeartLayout", "onNext...");

                            // The filter guarantees that getBitmap() is non-null here.
                            seaHeartWidth = drawable.getBitmap().getWidth();
                            seaHeartHeight = drawable.getBitmap().getHeight();
                            Log.d("SeaHeartLayout", "mSeaHeartWidth=" + seaHeartWidth + ", mSeaHeartHeight=" +
                                    seaHeartHeight);

                            if (listener != null) {
                                listener.onStart();
                            }
                            // Any drawable that passes the filter starts the animation.
                            // scaleUpAnim then becomes non-null, which onCompleted checks.
                            startScaleAnim();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("SeaHeartLayout", "onError...");

                            forceEnd();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("SeaHeartLayout", "onCompleted...");

                            // If the load completes without any drawable passing the filter,
                            // scaleUpAnim was never set, so the gift ends here instead of waiting
                            // for the timeout.
                            if (scaleUpAnim == null) {
                                forceEnd();
                            }
                        }
                    });
        }
    }

    /**
     * Worker that posts each star in starViews to the handler, 100 ms apart, so all 14 stars are
     * dispatched over about 1.4 s.
     */
    private class StarSequenceThread extends Thread {
        @Override
        public void run() {
            if (starViews != null) {
                for (SeaHeartStarView seaHeartStarView : starViews) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Reads the field once into a local so that a release() nulling it between the
                    // check and the send cannot cause a NullPointerException.
                    Handler h = handler;
                    if (h != null) {
                        Message star_msg = h.obtainMessage(1, seaHeartStarView);
                        h.sendMessage(star_msg);
                    }
                }
            }
        }
    }
}
