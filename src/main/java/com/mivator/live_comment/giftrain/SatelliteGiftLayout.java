/*
 * Plays a one-shot satellite gift animation. show() adds a fresh SatelliteItemLayout, arms a
 * 30-second timeout and loads the gift picture. Once a usable bitmap arrives, it reports onStart
 * and runs the rise. The end of the rise's rotation animator hides the satellite and starts the
 * fall with a 180-degree rotated copy of the bitmap. forceEnd is called by the fall's end, a load
 * error, a load that completes before any rise began, and the timeout; animEnded lets only the
 * first of these reach listener.onEnd. release() cancels everything without notifying the
 * listener.
 */
package com.mivator.live_comment.giftrain;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.service.util.BitmapUtils;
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
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

// 卫星礼物界面
@SuppressLint("ViewConstructor")
public class SatelliteGiftLayout extends RelativeLayout {

    /**
     * Ripple view taken from the item; it is made visible when the rise begins and hidden again
     * when the fall ends.
     */
    private RippleLayout rippleLayout;
    /**
     * Rotates the satellite from 0 to -15 degrees during the rise. Its listener, not the
     * translation's, starts the ripple and switches to the fall.
     */
    private ObjectAnimator riseFadeAnim;
    /**
     * Plays the rise translation and rotation together. onCompleted checks it for null to tell
     * whether a rise ever started.
     */
    private AnimatorSet startAnimSet;
    private ObjectAnimator riseMoveAnim;
    private ObjectAnimator endFadeAnim;

    private ObjectAnimator endAnim;
    private AnimatorSet endAnimSet;

    /**
     * Read once at construction. The horizontal paths run between screenWidth and one and a half
     * satellite widths past the left edge.
     */
    private final int screenWidth;
    private final int screenHeight;
    private Bitmap bitmap;

    /**
     * Latched by forceEnd so listener.onEnd fires at most once, whatever mix of fall end, error,
     * completion and timeout calls it.
     */
    private boolean animEnded = false;
    /**
     * Glide load started by show(). release() unsubscribes it so a late onNext cannot start
     * animations after teardown.
     */
    private Subscription loadSubscription;

    private SatelliteItemLayout satelliteItem;
    /**
     * Created on the constructing thread, so the timeout runnable runs on that thread's looper.
     * release() nulls it, which turns scheduleTimeout into a no-op.
     */
    private Handler handler = new Handler();
    private ImageView satellite;
    private LiveAnimListener listener;
    /**
     * Pixel size of the loaded bitmap, set in onNext. Both path ranges and the 180-degree crop
     * depend on these values.
     */
    private int satelliteWidth;
    private int satelliteHeight;

    public SatelliteGiftLayout(Context context, LiveAnimListener listener) {
        super(context);

        this.listener = listener;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Needs satellite and rippleLayout from show() and the sizes from onNext. The hardware layer
     * set here is switched back off at the end of the fall.
     */
    private void startRise() {
        satellite.clearAnimation();
        satellite.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        satellite.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        satellite.setVisibility(View.VISIBLE);
        rippleLayout.setVisibility(View.VISIBLE);

        //卫星上升路径
        int marginTop = DensityUtility.dip2px(getContext(), 80);
        // With screenWidth 1080, satelliteWidth 200, satelliteHeight 100 and marginTop 240 px, X
        // goes from 1080 to -300 (-3*200/2) and Y from 240 to 340 over 4.5 s. The satellite thus
        // crosses from past the right edge to fully past the left.
        riseMoveAnim = ObjectAnimator.ofPropertyValuesHolder(satellite,
                PropertyValuesFactory.createTranslationX(screenWidth, -3 * satelliteWidth / 2),
                PropertyValuesFactory.createTranslationY(marginTop, marginTop + satelliteHeight));
        riseMoveAnim.setDuration(4500);
        riseMoveAnim.setInterpolator(new LinearInterpolator());

        riseFadeAnim = ObjectAnimator.ofPropertyValuesHolder(satellite,
                PropertyValuesFactory.createRotation(0, -15));
        riseFadeAnim.setDuration(4500);
        riseFadeAnim.setInterpolator(new LinearInterpolator());
        riseFadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The ripple starts together with the rotation animator.
                rippleLayout.startRipple();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the satellite during the gap between the rise and the delayed fall.
                if (satellite != null) {
                    satellite.setVisibility(View.INVISIBLE);
                }
                // Chains the fall. Because release() removes listeners before cancelling, a cancel
                // never reaches this line.
                startFall();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        startAnimSet = new AnimatorSet();
        startAnimSet.playTogether(riseMoveAnim, riseFadeAnim);
        startAnimSet.start();
    }

    /**
     * Swaps the satellite image for the upside-down copy, then flies it back left to right after a
     * 1 s delay. A full run takes about 4.5 + 1 + 4.5 = 10 s, well inside the 30 s timeout.
     */
    private void startFall() {
        //卫星 旋转180度
        ImageLoader.setBitmap(satellite, getRotateBitmap180());

        //卫星下落路径
        int marginBottom = DensityUtility.dip2px(getContext(), 60);
        // With the same numbers and marginBottom 180 px, X goes from -300 to 1080 and Y from 280
        // (100 + 180) to 180.
        endAnim = ObjectAnimator.ofPropertyValuesHolder(satellite,
                PropertyValuesFactory.createTranslationX(-3 * satelliteWidth / 2, screenWidth),
                PropertyValuesFactory.createTranslationY(satelliteHeight + marginBottom, marginBottom));
        endAnim.setDuration(4500);
        endAnim.setInterpolator(new LinearInterpolator());

        endFadeAnim = ObjectAnimator.ofPropertyValuesHolder(satellite,
                PropertyValuesFactory.createRotation(0, -15));
        endFadeAnim.setDuration(4500);
        endFadeAnim.setInterpolator(new LinearInterpolator());
        endFadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Brings back the satellite that was hidden at the end of the rise.
                satellite.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rippleLayout != null) {
                    rippleLayout.stopRipple();
                    rippleLayout.setVisibility(View.GONE);
                }
                if (satellite != null) {
                    //关闭硬件加速
                    satellite.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                // Normal completion path that reports listener.onEnd.
                forceEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        endAnimSet = new AnimatorSet();
        endAnimSet.playTogether(endAnim, endFadeAnim);
        endAnimSet.setStartDelay(1000);
        endAnimSet.start();
    }

    /**
     * After 30 s the runnable calls forceEnd regardless of progress. After a normal end this
     * changes nothing, because animEnded is already set, and release() removes it along with all
     * other handler callbacks.
     */
    private void scheduleTimeout() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("SatelliteLayout", "handleAnimTimeOut==>anim is time out...");
                    forceEnd();
                }
            }, 30000);
        }
    }

    //强制结束卫星动画，只通知一次结束
    private void forceEnd() {
        Log.d("SatelliteLayout", "onAnimForcedEnd==>mIsAnimEnd=" + animEnded);

        // When listener is null, nothing is reported and animEnded stays false.
        if (listener != null && !animEnded) {
            listener.onEnd();
            animEnded = true;
        }
    }

    /**
     * Rotates a satelliteWidth by satelliteHeight region of bitmap, taken from its origin, by 180
     * degrees with filtering. Returns null while show() has not yet assigned satellite.
     */
    private Bitmap getRotateBitmap180() {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        if (satellite != null) {
            return Bitmap.createBitmap(bitmap, 0, 0, satelliteWidth, satelliteHeight, matrix, true);
        } else {
            return null;
        }
    }

    /**
     * The teardown order matters. Listeners are removed before each cancel because cancel reports
     * onAnimationEnd, which would otherwise start the fall or call forceEnd. Animations stop
     * before the bitmap is recycled, so startFall cannot read a recycled bitmap. The listener is
     * not told onEnd here.
     */
    public void release() {
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        if (riseMoveAnim != null) {
            riseMoveAnim.removeAllListeners();
            riseMoveAnim.cancel();
        }
        if (riseFadeAnim != null) {
            riseFadeAnim.removeAllListeners();
            riseFadeAnim.cancel();
        }
        if (startAnimSet != null) {
            startAnimSet.removeAllListeners();
            startAnimSet.cancel();
        }

        if (endAnim != null) {
            endAnim.removeAllListeners();
            endAnim.cancel();
        }
        if (endFadeAnim != null) {
            endFadeAnim.removeAllListeners();
            endFadeAnim.cancel();
        }
        if (endAnimSet != null) {
            endAnimSet.removeAllListeners();
            endAnimSet.cancel();
        }

        // Detaches the item view added by show().
        if (satelliteItem != null) {
            removeView(satelliteItem);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler also stops any later scheduleTimeout from posting.
            handler = null;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Expects one call per instance, since each call builds and adds a new item and replaces the
     * view fields. With a null gift the item stays hidden and nothing is reported, not even onEnd,
     * because no timeout is armed.
     */
    public void show(LiveGiftEntity gift) {
        satelliteItem = new SatelliteItemLayout(getContext());
        satellite = satelliteItem.getSatellite();
        rippleLayout = satelliteItem.getRippleLayout();
        addView(satelliteItem);
        // Both stay hidden until the bitmap loads and startRise shows them.
        satellite.setVisibility(View.GONE);
        rippleLayout.setVisibility(View.GONE);

        if (gift != null) {
            //定时，如果超出指定时间动画没播放完就自动结束
            scheduleTimeout();

            final DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            loadSubscription = GlideImageLoader.load(ThreadUtils.getAppContext(), request, satellite, R.drawable.icon_big_gift_error)
                    .filter(new Func1() {
                        @Override
                        public Object call(Object target) {
                            // Lets through only values where the cast object and its getBitmap() are both
                            // non-null, which the next callback relies on.
                            GlideBitmapDrawable drawable = (GlideBitmapDrawable) target;
                            return drawable != null && drawable.getBitmap() != null;
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        @Override
                        public void onNext(GlideBitmapDrawable drawable) {
                            Log.d("SatelliteLayout", "onNext....");

                            // Size comes from the drawable's own bitmap, which the filter
                            // guarantees is non-null.
                            satelliteWidth = drawable.getBitmap().getWidth();
                            satelliteHeight = drawable.getBitmap().getHeight();
                            bitmap = BitmapUtils.drawableToBitmap(drawable);

                            // If the conversion yields no usable bitmap, no rise starts and
                            // startAnimSet stays null. onCompleted then ends the gift instead.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                if (listener != null) {
                                    listener.onStart();
                                }

                                startRise();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("SatelliteLayout", "onError....");

                            // A failed load ends the gift immediately rather than waiting for the
                            // timeout.
                            forceEnd();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("SatelliteLayout", "onCompleted....");

                            // Once the rise has started, the end of the fall reports onEnd.
                            if (startAnimSet == null) {
                                forceEnd();
                            }
                        }
                    });
        }
    }
}
