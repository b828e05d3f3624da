/*
 * Plays a gift cruise in three stages: showGift adds a CruiseView and loads the gift picture, a
 * loaded picture starts a wave that fills half the view, and the end of the rising water starts
 * the picture's curved flight from the right edge to past the left one. The LiveAnimListener gets
 * onStart when the picture arrives and onEnd at most once, when the flight ends, when loading
 * fails or yields nothing, or when a 30 second timer fires. Sizes come from onMeasure and from the
 * bitmap. cancelAnimations tears everything down without calling onEnd.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.LiveAnimListener;
import com.mivator.main.R;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.weiget.BezierEvaluator;

import rx.Subscriber;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class GiftCruiseLayout extends RelativeLayout {

    private ImageView cruiseImage;
    private WaveView waveView;
    private CruiseView cruiseView;

    private ObjectAnimator waveShiftAnimator;
    private ObjectAnimator waterLevelAnimator;
    private ObjectAnimator amplitudeAnimator;
    private AnimatorSet waveAnimatorSet;
    private ValueAnimator cruiseAnimator;

    /**
     * Stays 0 here, so the border given to the wave has no width.
     */
    private int borderWidth = 0;
    private int parentWidth;
    private int parentHeight;
    /**
     * Top edge of the gift; startCruise sets it before the control points read it.
     */
    private int giftY;
    private int giftWidth;
    private int giftHeight;

    private LiveAnimListener listener;
    /**
     * Makes endAnimation report only once, though the timer, the flight's end and a failed load
     * can each call it.
     */
    private boolean animEnded = false;
    private Handler handler = new Handler();
    private rx.Subscription loadSubscription;

    public GiftCruiseLayout(Context context, final LiveAnimListener listener) {
        super(context);
        this.listener = listener;
    }


    private void startWaveAnimation() {

        waveView.setLayerType(WaveView.LAYER_TYPE_HARDWARE, null);
        // setup
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        waveView.setWaveColor(getResources().getColor(R.color.behind_wave_color), getResources().getColor(R.color.front_wave_color));
        int borderColor = getResources().getColor(R.color.translucent);
        waveView.setBorder(borderWidth, borderColor);

        // animation
        waveShiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnimator.setDuration(2000);
        waveShiftAnimator.setInterpolator(new LinearInterpolator());

        // The only finite animator of the three: after 2000 ms the water stands at half height,
        // and its end listener starts the flight.
        waterLevelAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.5f);
        waterLevelAnimator.setDuration(2000);
        waterLevelAnimator.setInterpolator(new LinearInterpolator());
        waterLevelAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                waveView.setLayerType(WaveView.LAYER_TYPE_NONE, null);
                startCruise();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Swings between 0.0001 and 0.02 and back forever in REVERSE mode, so the wave surface
        // keeps moving during the flight.
        amplitudeAnimator = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.02f);
        amplitudeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnimator.setDuration(2000);
        amplitudeAnimator.setInterpolator(new LinearInterpolator());

        // start
        waveView.setShowWave(true);
        waveAnimatorSet = new AnimatorSet();
        // The shift and amplitude animators repeat forever, so the set never ends on its own; they
        // run until cancelAnimations cancels them.
        waveAnimatorSet.playTogether(waveShiftAnimator, waterLevelAnimator, amplitudeAnimator);
        waveAnimatorSet.start();

    }


    /**
     * The timer stops no animator; it only makes sure the listener hears onEnd within 30 seconds
     * of showGift even if loading or the flight stalls, and later calls to endAnimation are then
     * ignored.
     */
    private void scheduleTimeout() {
        if (null != handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("CruiseLayout", "handleAnimTimeOut==>anim is time out...");
                    endAnimation();
                }
            }, 30000L);
        }
    }


    private void endAnimation() {
        Log.d("CruiseLayout", "onAnimForcedEnd==>mIsAnimEnd=" + animEnded);
        if (null != listener && !animEnded) {
            listener.onEnd();
            animEnded = true;
        }
    }


    /**
     * 巡游的贝塞尔曲线控制点1
     */
    private PointF getPointF1() {
        PointF pointF1 = new PointF();
        // Example with parentWidth 1080 and giftWidth 300: 300 * 3 / 5 is 180 in integer
        // arithmetic, so x is 900, and y lies 100 dp below the gift line.
        pointF1.x = parentWidth - giftWidth * 3 / 5;
        pointF1.y = giftY + DensityUtility.dip2px(getContext(), 100);
        return pointF1;
    }


    /**
     * 巡游的贝塞尔曲线控制点2
     */
    private PointF getPointF2() {
        PointF pointF2 = new PointF();
        // Same example: 300 * 6 / 5 is 360, so x is 720, and y lies 80 dp above the gift line, on
        // the other side from the first control point.
        pointF2.x = parentWidth - giftWidth * 6 / 5;
        pointF2.y = giftY - DensityUtility.dip2px(getContext(), 80);
        return pointF2;
    }


    public void startCruise() {

        cruiseImage.setVisibility(VISIBLE);
        // Centres the gift vertically, for example 1920 / 2 - 300 / 2 = 810; it must be set before
        // the next line, because getPointF1 and getPointF2 both read giftY.
        giftY = parentHeight / 2 - giftHeight / 2;
        // Starts with the gift's left edge on the right border and ends at -giftWidth, where the
        // whole picture has left the view; both ends depend on the sizes recorded in onMeasure.
        cruiseAnimator = ValueAnimator.ofObject(new BezierEvaluator(getPointF1(), getPointF2()), new PointF(parentWidth, giftY), new PointF(0 - giftWidth, giftY));
        cruiseAnimator.setDuration(10000);
        cruiseAnimator.setInterpolator(new LinearInterpolator());

        cruiseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF eval = (PointF) animation.getAnimatedValue();
                cruiseImage.setX(eval.x);
                cruiseImage.setY(eval.y);
            }

        });

        cruiseAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                cruiseImage.setLayerType(CruiseView.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the gift and drops its hardware layer, then reports the end; the wave
                // animators keep running.
                cruiseImage.setVisibility(GONE);
                cruiseImage.setLayerType(CruiseView.LAYER_TYPE_NONE, null);
                endAnimation();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        cruiseAnimator.start();

    }

    public void showGift(final LiveGiftEntity giftInfo) {
        // Each call adds a new CruiseView; the fields then point at the newest one, and
        // cancelAnimations removes them all.
        cruiseView = new CruiseView(getContext());

        cruiseImage = cruiseView.getCruise();
        cruiseImage.setVisibility(GONE);

        waveView = cruiseView.getWaveView();
        addView(cruiseView);

        // With a null gift only the empty cruise view is added: no timer, no load and no listener
        // calls.
        if (null != giftInfo) {
            scheduleTimeout();
            com.bumptech.glide.DrawableRequestBuilder<String> imagePath = ImageLoader.buildRequest(ThreadUtils.getAppContext(), giftInfo.getLiveAnimatPic());

            loadSubscription = GlideImageLoader.load(ThreadUtils.getAppContext(), imagePath, cruiseImage, R.drawable.icon_big_gift_error)
                    .filter(new rx.functions.Func1() {
                        public Boolean hasBitmap(com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable drawable) {
                            if (drawable == null || drawable.getBitmap() == null) {
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public Object call(Object o) {
                            return hasBitmap((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) o);
                        }
                    })
                    .subscribe(new Subscriber<com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable>() {
                        private boolean started = false;
                        @Override
                        public void onNext(com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable drawable) {
                            if ((drawable != null) && (drawable.getBitmap() != null)) {
                                giftWidth = drawable.getBitmap().getWidth();
                                giftHeight = drawable.getBitmap().getHeight();
                            }

                            started = true;
                            if (null != listener) {
                                listener.onStart();
                            }

                            startWaveAnimation();
                        }

                        @Override
                        public void onCompleted() {
                            if (!started) {
                                endAnimation();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            endAnimation();
                        }
                    });

        }

    }


    /**
     * Listeners are removed before each cancel because cancel also reports an end, which would
     * otherwise start the flight from the water-level listener or call endAnimation from the
     * flight's. No onEnd comes from here, and the pending timeout is dropped.
     */
    public void cancelAnimations() {
        if (null != waveShiftAnimator) {
            waveShiftAnimator.removeAllListeners();
            waveShiftAnimator.cancel();
        }
        if (null != waterLevelAnimator) {
            waterLevelAnimator.removeAllListeners();
            waterLevelAnimator.cancel();
        }
        if (null != amplitudeAnimator) {
            amplitudeAnimator.removeAllListeners();
            amplitudeAnimator.cancel();
        }
        if (null != waveAnimatorSet) {
            waveAnimatorSet.cancel();
        }
        if (null != cruiseAnimator) {
            cruiseAnimator.removeAllListeners();
            cruiseAnimator.cancel();
        }
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
        }
        removeAllViews();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recorded on each measure pass; startCruise reads them, so a flight started before the
        // first measure would use zero sizes.
        parentWidth = getMeasuredWidth();
        parentHeight = getMeasuredHeight();

    }


}
