/*
 * Shows a shower of gift pictures. loadGift fetches the gift's image, and once a usable bitmap
 * arrives, GiftTickThread sends 30 add messages 210 ms apart to the handler. Each message adds one
 * randomly placed view and animates it growing and then fading out. When a fade ends, the view is
 * removed and counted. The 30th count, a failed or empty load, or a 30-second timeout calls
 * onAnimForcedEnd, which reports onEnd to the listener at most once. release stops the load, the
 * thread, pending messages and the newest animators, and removes the views.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.live_comment.LiveAnimListener;
import com.mivator.main.R;
import com.mivator.play.entity.LiveGiftEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 爱心礼物雨的容器
 */

public class LoveRainLayout extends BaseRainLayout {
    /**
     * Gets onStart when the first heart is added and onEnd once the run finishes; with a null
     * listener, onAnimForcedEnd does nothing, counter resets included.
     */
    private final LiveAnimListener listener;
    private final LiveGiftEntity gift;
    /**
     * Decoded gift image shared by every heart view; set in onNext before the tick thread starts.
     */
    private Bitmap bitmap;
    private final int screenWidth;
    private final int screenHeight;
    private GiftTickThread tickThread;
    private Subscription subscription;
    /**
     * Fixed at 280 once the image loads; giftHeight then follows the image's aspect ratio.
     */
    private int giftWidth;
    /**
     * Hearts whose fade has ended; the 30th ends the run.
     */
    private int finishedCount = 0;
    private boolean isFirstGift = true;
    /**
     * Hold the animators of the most recently started heart; each playGiftAnim call replaces all
     * three.
     */
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator alphaAnimator;
    private AnimatorSet animatorSet;
    private int giftHeight;
    /**
     * Add messages GiftTickThread has sent, counted up to 30 on that thread.
     */
    private int tickCount = 0;
    /**
     * Set the first time the end is reported and never cleared, so onEnd reaches the listener at
     * most once per layout.
     */
    private boolean isAnimEnd = false;

    /**
     * Screen size is read once here and bounds the random placement of every heart.
     */
    public LoveRainLayout(Context context, LiveAnimListener listener, LiveGiftEntity gift) {
        super(context);
        this.listener = listener;
        this.gift = gift;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Uses the looper of the thread that constructs the layout. Message 0 from the tick thread
     * runs addGiftView there, so views are built and added on that thread rather than on the
     * background one. The timeout runnable runs here too.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    addGiftView();
                    break;
            }
        }
    };

    /**
     * 一个一个的添加礼物图片
     */
    private void addGiftView() {
        // onStart fires with the first heart of a run rather than when loading begins;
        // onAnimForcedEnd sets the flag back.
        if (isFirstGift) {
            if (null != listener) {
                listener.onStart();
            }
            isFirstGift = false;
        }
        // The last two arguments are random values in [0, screenWidth - giftWidth) and [0,
        // screenHeight - giftHeight); with a screen width of 1080 and giftWidth 280, the first
        // lies in [0, 800).
        ScaledBitmapView liveGiftRainView = new ScaledBitmapView(
                getContext(),
                bitmap,
                giftWidth,
                (float) Math.random() * (screenWidth - giftWidth),
                (float) Math.random() * (screenHeight - giftHeight)
        );
        if (null != liveGiftRainView) {
            addView(liveGiftRainView);
            playGiftAnim(liveGiftRainView);
        }
    }

    /**
     * 开启礼物加载的超时回调
     */
    private void startTimeout() {
        // Fires 30 seconds after loadGift whatever happened meanwhile; if the hearts already ended
        // the run, isAnimEnd makes the call a no-op.
        if (null != handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("LoveRainLayout", "handleAnimTimeOut==>anim is time out...");
                    onAnimForcedEnd();
                }
            }, 30 * 1000);
        }
    }

    /**
     * 强制结束动画
     */
    private void onAnimForcedEnd() {
        // The 30th fade and every failure path arrive here; the isAnimEnd check lets only the
        // first caller report.
        if (null != listener && !isAnimEnd) {
            listener.onEnd();
            finishedCount = 0;
            isFirstGift = true;
            isAnimEnd = true;
        }
    }

    public void loadGift() {
        if (null != gift) {
            // Armed before loading, so a load that never calls back still ends the run.
            startTimeout();
            DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            subscription = GlideImageLoader.load(
                    ThreadUtils.getAppContext(),
                    request,
                    R.drawable.icon_big_gift_error)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        // Passes only drawables that hold a bitmap; if nothing passes, onCompleted
                        // is the only callback.
                        @Override
                        public Boolean call(GlideBitmapDrawable glideBitmapDrawable) {
                            Log.d("LoveRainLayout", "call==>glideBitmapDrawable=" + (null == glideBitmapDrawable));
                            return (null != glideBitmapDrawable) && (null != glideBitmapDrawable.getBitmap());
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        @Override
                        public void onNext(GlideBitmapDrawable glideBitmapDrawable) {
                            Log.d("LoveRainLayout", "onNext==>");
                            bitmap = glideBitmapDrawable.getBitmap();
                            // 校验加载的图片是否可用
                            if (null == bitmap || bitmap.isRecycled()) return;
                            // 根据图的宽高比设置实际绘制的图片宽高
                            float bitmapRatio = Math.round(bitmap.getHeight() * 100 / bitmap.getWidth()) / 100.0f;
                            // The ratio uses integer division first, so it keeps two truncated
                            // decimals. A 300-high, 280-wide image gives 30000 / 280 = 107, ratio
                            // 1.07, and giftHeight = (int) (1.07 * 280) = 299.
                            giftWidth = 280;
                            giftHeight = (int) (bitmapRatio * giftWidth);
                            // tickThread is assigned only here, so a non-null value in onCompleted
                            // means the hearts have started.
                            tickThread = new GiftTickThread();
                            tickThread.start();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("LoveRainLayout", "onError==>");
                            // A failed load ends the run at once instead of waiting for the
                            // timeout.
                            onAnimForcedEnd();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("LoveRainLayout", "onCompleted==>");
                            // Completion ends the run only when no usable image started the
                            // hearts; otherwise the hearts or the timeout end it.
                            if (null == tickThread) {
                                onAnimForcedEnd();
                            }
                        }
                    });
        }
    }


    /**
     * Grows the heart from 1/8 to 1.25 times its size in 2000 ms, then fades it in 1000 ms, so
     * each heart lives about 3 s; the fade's end removes the view and counts it.
     */
    public void playGiftAnim(final ScaledBitmapView view) {
        view.clearAnimation();
        // The hardware layer lasts only while the view animates; the fade's end sets it back to
        // none.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        view.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.125f, 1.25f),
                PropertyValuesHolder.ofFloat("scaleY", 0.125f, 1.25f));
        scaleAnimator.setDuration(2000);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());

        alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
        );
        alphaAnimator.setDuration(1000);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != view) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                // With 30 hearts 210 ms apart, the 30th is added about 6.3 s after the thread
                // starts and ends about 3 s later, inside the timeout.
                finishedCount++;
                if (view != null) {
                    removeView(view);
                }
                if (finishedCount == 30) {
                    onAnimForcedEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet = new AnimatorSet();
        // Scale and fade run one after the other, not together.
        animatorSet.playSequentially(scaleAnimator, alphaAnimator);
        animatorSet.start();
    }

    /**
     * Listeners are removed before cancel because cancelling delivers onAnimationEnd, which would
     * otherwise remove and count views during teardown.
     */
    public void release() {
        if (null != subscription) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (null != scaleAnimator) {
            scaleAnimator.removeAllListeners();
            scaleAnimator.cancel();
        }
        if (null != alphaAnimator) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
        }
        if (null != animatorSet) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (null != tickThread) {
            // Interrupting wakes the thread from its sleep, and its catch block returns, so no
            // more add messages are sent.
            tickThread.interrupt();
            tickThread = null;
        }
        if (null != handler) {
            // A null token removes every pending message and runnable, the 30-second timeout
            // included.
            handler.removeCallbacksAndMessages(null);
        }
        removeAllViews();
        //recycle
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap = null;
        }

    }

    /**
     * 定时添加礼物视图的线程
     */
    private class GiftTickThread extends Thread {

        /**
         * The sleep comes before each send, so the first heart appears 210 ms after the image
         * loads and the 30th at 6300 ms.
         */
        @Override
        public void run() {
            super.run();
            while (tickCount < 30) {
                tickCount++;
                try {//制造连续添加的效果
                    Thread.sleep(210L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                if (null != handler) {
                    handler.sendEmptyMessage(0);
                }
                if (tickCount == 30) {
                    break;
                }
            }
        }
    }
}
