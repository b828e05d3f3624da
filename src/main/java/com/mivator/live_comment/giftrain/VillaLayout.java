/*
 * Shows one large gift. showVilla adds a villa item view, loads the gift picture with that item's
 * image view passed along, and on success plays a drop-and-bounce entrance, then a ripple. After
 * the last bounce a helper thread waits 3 s and posts message 10, which hides and removes the item
 * and ends the animation. The listener hears onEnd once: from that hide, a failed or empty load,
 * or a 30-second timeout. release cancels every animator, the load, the helper thread and all
 * queued handler work, then nulls the handler.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.service.util.Logger;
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
 * 别墅自定义控件
 */
public class VillaLayout extends RelativeLayout {

    /**
     * The five step animators are kept as fields so release can cancel each one on its own; the
     * set plays them back to back.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator bounceOneAnimator;
    private ObjectAnimator returnOneAnimator;
    private ObjectAnimator bounceTwoAnimator;
    private ObjectAnimator returnTwoAnimator;

    /**
     * Created after the final bounce ends and dropped by the hide message or by release.
     */
    private DelayedHideThread hideThread;
    private ImageView villaImage;
    private VillaItemView villaItem;
    private MultiRippleLayout rippleLayout;

    /**
     * Read from the loaded bitmap in onNext and used for every translation in playEntrance; zero
     * until then.
     */
    private int imageWidth;                     //图片的宽度
    private int imageHeight;                    //图片的高度
    private final int screenHeight;               //屏幕高度
    /**
     * Guards forceEnd so onEnd fires at most once; nothing here clears it.
     */
    private boolean animEnded = false;

    private LiveAnimListener listener;

    private Subscription loadSubscription;

    /**
     * Waits 3 s off the UI thread, then asks the handler to hide the villa. An interrupt ends the
     * wait early, but the message is still sent whenever handler is set; after release, handler is
     * null and nothing is sent.
     */
    private class DelayedHideThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (handler != null) {
                handler.sendEmptyMessage(10);
            }
        }
    }

    //延迟Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 10 is the only code handled. It turns off the hardware layer, hides the
            // image and ripple, detaches the item and drops the thread reference before calling
            // forceEnd, so the views are gone by the time the listener hears the end.
            switch (msg.what) {
                case 10:
                    if (null != villaImage) {
                        villaImage.setLayerType(View.LAYER_TYPE_NONE, null);
                        villaImage.setVisibility(View.GONE);
                    }
                    if (null != rippleLayout) {
                        rippleLayout.stopRipple();
                        rippleLayout.setVisibility(View.GONE);
                    }
                    if (villaItem != null) {
                        removeView(villaItem);
                    }
                    if (hideThread != null) {
                        hideThread.interrupt();
                        hideThread = null;
                    }
                    forceEnd();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Plays five 500 ms translationY steps in sequence, 2.5 s in all. For example, screenHeight
     * 1920, 32 dp as 96 px and imageHeight 400 give endY = 960 + 96 - 400 = 656. The villa falls
     * from -400 to 656, rises to 556 (a quarter of its height), returns, rises to 606 (an eighth)
     * and settles at 656.
     */
    private void playEntrance(){
        villaImage.clearAnimation();
        // The hardware layer set here is switched back off by the hide message.
        villaImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        villaImage.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        villaImage.setVisibility(View.VISIBLE);
        float startY = -imageHeight;
        final float endY = screenHeight / 2 + DensityUtility.dip2px(getContext(), 32) - imageHeight;
        slideInAnimator = ObjectAnimator.ofPropertyValuesHolder(villaImage, PropertyValuesFactory
                .createTranslationY(startY, endY));
        slideInAnimator.setDuration(500);
        slideInAnimator.setInterpolator(new AccelerateInterpolator());
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The ripple appears only once the slide-in lands, so it runs while the bounces
                // play.
                if (rippleLayout != null) {
                    rippleLayout.setVisibility(View.VISIBLE);
                    rippleLayout.startRipple();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        bounceOneAnimator = ObjectAnimator.ofPropertyValuesHolder(villaImage, PropertyValuesFactory
                .createTranslationY(endY, endY - imageHeight / 4));
        bounceOneAnimator.setDuration(500);
        bounceOneAnimator.setInterpolator(new DecelerateInterpolator());
        returnOneAnimator = ObjectAnimator.ofPropertyValuesHolder(villaImage, PropertyValuesFactory
                .createTranslationY(endY - imageHeight / 4, endY));
        returnOneAnimator.setDuration(500);
        returnOneAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bounceTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(villaImage, PropertyValuesFactory
                .createTranslationY(endY, endY - imageHeight / 8));
        bounceTwoAnimator.setDuration(500);
        bounceTwoAnimator.setInterpolator(new DecelerateInterpolator());
        returnTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(villaImage, PropertyValuesFactory
                .createTranslationY(endY - imageHeight / 8, endY));
        returnTwoAnimator.setDuration(500);
        returnTwoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        returnTwoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A thread object left from earlier is reused; otherwise a new one is made, and
                // then the 3 s wait begins.
                if (hideThread == null) {
                    hideThread = new DelayedHideThread();
                }
                hideThread.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slideInAnimator, bounceOneAnimator, returnOneAnimator,
                bounceTwoAnimator, returnTwoAnimator);
        animatorSet.start();
    }

    /**
     * Fallback that calls forceEnd after 30 s. After the image loads, the normal path needs about
     * 2.5 s of animation plus the 3 s wait, so the timeout then finds animEnded already set.
     */
    private void startTimeout(){
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("VillaLayout", "handleAnimTimeOut==>anim is time out...");
                    forceEnd();
                }
            }, 30 * 1000);
        }
    }

    /**
     * Needs a non-null listener; without one, animEnded stays false and nothing is sent.
     */
    private void forceEnd() {
        Log.d("VillaLayout", "onAnimForcedEnd==>mIsAnimEnd=" + animEnded);
        if (null != listener && !animEnded) {
            listener.onEnd();
            animEnded = true;
        }
    }

    public VillaLayout(Context context, LiveAnimListener listener) {
        super(context);
        this.listener = listener;
        screenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Listeners are removed before each cancel so cancelled animators cannot start the ripple or
     * the hide thread. The handler is nulled last, after its queue is cleared, so the later null
     * checks skip posting.
     */
    public void release() {
        if (null != slideInAnimator) {
            slideInAnimator.removeAllListeners();
            slideInAnimator.cancel();
        }

        if (null != bounceOneAnimator) {
            bounceOneAnimator.removeAllListeners();
            bounceOneAnimator.cancel();
        }

        if (null != returnOneAnimator) {
            returnOneAnimator.removeAllListeners();
            returnOneAnimator.cancel();
        }

        if (null != bounceTwoAnimator) {
            bounceTwoAnimator.removeAllListeners();
            bounceTwoAnimator.cancel();
        }

        if (null != returnTwoAnimator) {
            returnTwoAnimator.removeAllListeners();
            returnTwoAnimator.cancel();
        }

        if (null != animatorSet) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        if (hideThread != null) {
            hideThread.interrupt();
            hideThread = null;
        }

        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Each call creates and adds a new item view and points the image and ripple fields at it. The
     * item starts hidden, so nothing shows until the image loads. Without a gift, no timeout is
     * armed and onEnd is never sent.
     */
    public void showVilla(LiveGiftEntity gift){
        Logger.d("VillaLayout", "addVillaView.....");
        villaItem = new VillaItemView(getContext());
        rippleLayout = villaItem.getRippleLayout();
        villaImage = villaItem.getVilla();
        addView(villaItem);
        villaImage.setVisibility(View.GONE);
        rippleLayout.setVisibility(View.GONE);
        if (gift != null) {
            startTimeout();
            DrawableRequestBuilder<String> load = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            // villaImage is passed along with the request; this subscriber never sets the image
            // itself, it only reads the bitmap's size.
            loadSubscription = GlideImageLoader.load(ThreadUtils.getAppContext(), load, villaImage, R.drawable.icon_big_gift_error)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        @Override
                        public Boolean call(GlideBitmapDrawable glideBitmap) {
                            return null != glideBitmap && null != glideBitmap.getBitmap();
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        private boolean received = false;

                        @Override
                        public void onNext(GlideBitmapDrawable glideBitmap) {
                            Log.d("VillaLayout", "addVillaView==>onNext...");
                            received = true;
                            imageWidth = glideBitmap.getBitmap().getWidth();
                            imageHeight = glideBitmap.getBitmap().getHeight();
                            // onStart is sent before playEntrance, so the listener hears the start
                            // before any movement.
                            listener.onStart();
                            playEntrance();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("VillaLayout", "addVillaView==>onError...");
                            forceEnd();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("VillaLayout", "addVillaView==>onCompleted...");
                            // Completion calls forceEnd only when no image arrived; otherwise the
                            // later hide ends the villa.
                            if (!received) {
                                forceEnd();
                            }
                        }
                    });
        }
    }
}
