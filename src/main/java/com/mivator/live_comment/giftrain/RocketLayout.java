/*
 * Plays a one-shot rocket launch as a chain of stages, each started from the previous stage's end
 * callback. show adds a RocketView, loads the gift image, and on the first usable image reports
 * onStart and fades in three clouds. The clouds' end starts the rocket rising while the clouds
 * slide away; the rise's end starts a delayed shake; the shake's end starts the fly-out, whose end
 * reports onEnd. A 30-second timeout and load failures can also report onEnd, but only once in
 * total. release removes every listener before cancelling, so the chain stops where it is.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * 火箭礼物
 */

public class RocketLayout extends RelativeLayout {

    /**
     * Gets onStart when the first image arrives and onEnd once the launch finishes or is cut
     * short.
     */
    private final LiveAnimListener listener;
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Each stage's animator has its own field, so release can detach and cancel each one.
     */
    private ObjectAnimator leftCloudAnim;
    private ObjectAnimator rightAboveCloudAnim;
    private ObjectAnimator rightBelowCloudAnim;
    private AnimatorSet cloudSet;
    private ObjectAnimator rocketMoveAnim;
    private ImageView rocketImage;
    private ObjectAnimator shakeAnim;
    private ObjectAnimator flyOutAnim;
    /**
     * Set the first time onAnimForcedEnd reports and never cleared, so onEnd is sent at most once.
     */
    private boolean isAnimEnd = false;
    private AnimatorSet rocketSet;
    private ObjectAnimator rightBelowCloudMoveAnim;
    private ObjectAnimator leftCloudMoveAnim;
    private ObjectAnimator rightAboveCloudMoveAnim;
    private RocketView rocketView;
    /**
     * Used only for the 30-second timeout; after release sets it to null, startTimeout does
     * nothing.
     */
    private Handler handler = new Handler();
    private Subscription loadSubscription;

    public RocketLayout(Context context, LiveAnimListener listener) {
        super(context);
        this.listener = listener;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }


    /**
     * 播放云朵动画
     */
    private void playCloudAnim() {
        // The hardware layer set here on the whole RocketView stays on until the fly-out ends,
        // about 2000 + 4500 + 2000 + 1650 + 1000 = 11150 ms later.
        rocketView.clearAnimation();
        rocketView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        rocketView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

        // All three cloud animators share these holders, so the clouds grow from 0.8 to 1.0 and
        // fade in to half opacity together over 2000 ms.
        final PropertyValuesHolder scaleX = PropertyValuesFactory.createScaleX(0.8f, 1.0f);
        final PropertyValuesHolder scaleY = PropertyValuesFactory.createScaleY(0.8f, 1.0f);
        final PropertyValuesHolder alpha = PropertyValuesFactory.createAlpha(0.0f, 0.5f);
        leftCloudAnim = ObjectAnimator.ofPropertyValuesHolder(rocketView.getLeftRocketCloud(),
                scaleX, scaleY, alpha);
        leftCloudAnim.setDuration(2000);
        rightAboveCloudAnim = ObjectAnimator.ofPropertyValuesHolder(rocketView.getRightAboveRocketCloud(),
                scaleX, scaleY, alpha);
        rightAboveCloudAnim.setDuration(2000);
        rightBelowCloudAnim = ObjectAnimator.ofPropertyValuesHolder(rocketView.getRightBelowRocketCloud(),
                scaleX, scaleY, alpha);
        rightBelowCloudAnim.setDuration(2000);
        // Only the lower-right cloud carries the listener. All three clouds start together and run
        // for 2000 ms, so its start makes every cloud visible and its end hands over to the rocket
        // stage.
        rightBelowCloudAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rocketView.getLeftRocketCloud().setVisibility(VISIBLE);
                rocketView.getRightAboveRocketCloud().setVisibility(VISIBLE);
                rocketView.getRightBelowRocketCloud().setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playRocketAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        cloudSet = new AnimatorSet();
        cloudSet.playTogether(leftCloudAnim, rightAboveCloudAnim, rightBelowCloudAnim);
        cloudSet.start();

    }


    /**
     * 播放火箭上升和云朵散开的动画
     */
    private void playRocketAnim() {
        // The rocket has been GONE since show until this point.
        rocketImage.setVisibility(VISIBLE);
        // Rises from screenHeight to the hover point screenHeight / 3 - dip2px(150) over 4500 ms;
        // with screenHeight 1920 and dip2px returning 450, from 1920 to 190.
        rocketMoveAnim = ObjectAnimator.ofPropertyValuesHolder(
                rocketImage,
                PropertyValuesFactory.createTranslationY(screenHeight,
                        screenHeight / 3 - DensityUtility.dip2px(getContext(), 150))
        );
        rocketMoveAnim.setDuration(4500);
        rocketMoveAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                playShake();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // One fading holder is shared by the three cloud exits, each going from half opacity to
        // invisible.
        PropertyValuesHolder alphaAnim = PropertyValuesFactory.createAlpha(0.5f, 0f);
        rightBelowCloudMoveAnim = ObjectAnimator.ofPropertyValuesHolder(rocketView.getRightBelowRocketCloud(),
                PropertyValuesFactory.createTranslationX(0, screenWidth),
                alphaAnim);
        rightBelowCloudMoveAnim.setDuration(2000);
        // The exits are staggered: lower-right from 1500 to 3500 ms, left from 2000 to 4000 ms,
        // upper-right from 2500 to 4500 ms. The last cloud is gone as the 4500 ms rise ends.
        rightBelowCloudMoveAnim.setStartDelay(1500);

        // The left cloud slides left by its own width, read when this stage starts; the right
        // clouds slide screenWidth to the right.
        leftCloudMoveAnim = ObjectAnimator.ofPropertyValuesHolder(rocketView.getLeftRocketCloud(),
                PropertyValuesFactory.createTranslationX(0, -rocketView.getLeftRocketCloud().getWidth()),
                alphaAnim);
        leftCloudMoveAnim.setDuration(2000);
        leftCloudMoveAnim.setStartDelay(2000);

        rightAboveCloudMoveAnim = ObjectAnimator.ofPropertyValuesHolder(rocketView.getRightAboveRocketCloud(),
                PropertyValuesFactory.createTranslationX(0, screenWidth),
                alphaAnim);
        rightAboveCloudMoveAnim.setDuration(2000);
        rightAboveCloudMoveAnim.setStartDelay(2500);

        rocketSet = new AnimatorSet();
        // rocketSet has no listener of its own; the next stage hangs on rocketMoveAnim's end.
        rocketSet.playTogether(rocketMoveAnim, rightBelowCloudMoveAnim, leftCloudMoveAnim, rightAboveCloudMoveAnim);
        rocketSet.start();
    }

    /**
     * 播放晃动效果动画
     */
    private void playShake() {
        int shakeDistance = DensityUtility.dip2px(getContext(), 5);
        // Each cycle goes 0, -5dp, +5dp, 0 in 150 ms. With a 2000 ms delay and 10 repeats, that is
        // 11 cycles: the rocket hovers for 2 s and then shakes for 1650 ms.
        shakeAnim = ObjectAnimator.ofPropertyValuesHolder(rocketImage,
                PropertyValuesFactory.createTranslationX(0, -shakeDistance, shakeDistance, 0));
        shakeAnim.setDuration(150);
        shakeAnim.setStartDelay(2000);
        shakeAnim.setInterpolator(new LinearInterpolator());
        shakeAnim.setRepeatCount(10);
        shakeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("RocketLayout", "onAnimationEnd......");
                playFlyOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        shakeAnim.start();
    }

    /**
     * 播放发射出去的动画
     */
    private void playFlyOut() {
        // Starts from the same hover point where the rise ended, so the rocket does not jump, and
        // reaches -screenHeight in 1000 ms.
        flyOutAnim = ObjectAnimator.ofPropertyValuesHolder(
                rocketImage,
                PropertyValuesFactory.createTranslationY(
                        screenHeight / 3 - DensityUtility.dip2px(getContext(), 150),
                        -screenHeight
                )
        );
        flyOutAnim.setDuration(1000);
        flyOutAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rocketImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fly-out's end is the normal finish: the layer set in playCloudAnim is
                // dropped and onEnd reported.
                if (rocketView != null) rocketView.setLayerType(View.LAYER_TYPE_NONE, null);
                onAnimForcedEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        flyOutAnim.start();
    }

    /**
     * 开启礼物加载的超时回调
     */
    private void startTimeout() {
        if (null != handler) {
            // Fires 30 s after show; after a normal launch of about 11 s, isAnimEnd makes it a
            // no-op.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("RocketLayout", "handleAnimTimeOut==>anim is time out...");
                    onAnimForcedEnd();
                }
            }, 30 * 1000);
        }
    }

    /**
     * 强制结束动画
     */
    private void onAnimForcedEnd() {
        Log.d("RocketLayout", "onAnimForcedEnd==>mIsAnimEnd=" + isAnimEnd);
        // The fly-out end and the failure paths both come here; the flag lets only the first
        // report onEnd.
        if (null != listener && !isAnimEnd) {
            listener.onEnd();
            isAnimEnd = true;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Listeners are removed before each cancel because cancelling also delivers
        // onAnimationEnd, which would otherwise start the next stage or report onEnd.
        if (leftCloudAnim != null) {
            leftCloudAnim.removeAllListeners();
            leftCloudAnim.cancel();
        }
        if (rightAboveCloudAnim != null) {
            rightAboveCloudAnim.removeAllListeners();
            rightAboveCloudAnim.cancel();
        }
        if (rightBelowCloudAnim != null) {
            rightBelowCloudAnim.removeAllListeners();
            rightBelowCloudAnim.cancel();
        }
        if (cloudSet != null) {
            cloudSet.removeAllListeners();
            cloudSet.cancel();
        }
        if (rocketMoveAnim != null) {
            rocketMoveAnim.removeAllListeners();
            rocketMoveAnim.cancel();
        }

        if (shakeAnim != null) {
            shakeAnim.removeAllListeners();
            shakeAnim.cancel();
        }
        if (flyOutAnim != null) {
            flyOutAnim.removeAllListeners();
            flyOutAnim.cancel();
        }
        if (rightBelowCloudMoveAnim != null) {
            rightBelowCloudMoveAnim.removeAllListeners();
            rightBelowCloudMoveAnim.cancel();
        }
        if (leftCloudMoveAnim != null) {
            leftCloudMoveAnim.removeAllListeners();
            leftCloudMoveAnim.cancel();
        }
        if (rightAboveCloudMoveAnim != null) {
            rightAboveCloudMoveAnim.removeAllListeners();
            rightAboveCloudMoveAnim.cancel();
        }
        if (rocketSet != null) {
            rocketSet.removeAllListeners();
            rocketSet.cancel();
        }
        // Unsubscribing keeps a load still in progress from starting the clouds after release.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        // show builds a fresh RocketView each time, so the current one is detached and dropped
        // here.
        if (rocketView != null) {
            removeView(rocketView);
            rocketView = null;
        }
        if (handler != null) {
            // A null token removes the pending timeout before the handler itself is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Builds the RocketView and keeps its rocket image, hidden until playRocketAnim. With a null
     * gift nothing more happens, so neither onStart nor onEnd is reported.
     */
    public void show(LiveGiftEntity gift) {
        rocketView = new RocketView(getContext());
        rocketImage = rocketView.getRocket();
        addView(rocketView);
        rocketImage.setVisibility(GONE);
        if (null != gift) {
            startTimeout();
            DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            // rocketImage and an error drawable resource are handed to the loader with the
            // request; only drawables holding a bitmap pass the filter.
            loadSubscription = GlideImageLoader.load(
                    ThreadUtils.getAppContext(),
                    request,
                    rocketImage,
                    R.drawable.icon_big_gift_error)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        @Override
                        public Boolean call(GlideBitmapDrawable glideBitmapDrawable) {
                            return (null != glideBitmapDrawable) && (null != glideBitmapDrawable.getBitmap());
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        // Records that onNext ran, so onCompleted ends the launch only when no
                        // usable image arrived.
                        private boolean started;

                        @Override
                        public void onNext(GlideBitmapDrawable glideBitmapDrawable) {
                            started = true;
                            listener.onStart();
                            playCloudAnim();
                        }


                        @Override
                        public void onError(Throwable e) {
                            onAnimForcedEnd();
                        }

                        @Override
                        public void onCompleted() {
                            if (!started) onAnimForcedEnd();
                        }
                    });
        }
    }

}
