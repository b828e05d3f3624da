/*
 * Runs a timed rain of one gift image across the screen. startRain arms a 30-second fallback and
 * loads the gift's picture through Glide. Once a usable bitmap arrives, it starts a background
 * ticker that posts one message every 125 ms to the handler. Each message adds a pooled star view
 * and flies it left and down. The listener hears onStart with the first star and onEnd once: from
 * the sixtieth finished flight, a failed or empty load, or the timeout, whichever comes first.
 * destroy stops the load, the ticker, the latest animator and all queued handler work.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.live_comment.LiveAnimListener;
import com.mivator.live_comment.helper.GiftRainPool;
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
 * 礼物雨控件
 */
public class StarRainLayout extends BaseRainLayout {

    /**
     * Created only when a drawable bitmap arrives; onCompleted uses its non-null value to tell
     * that the rain actually began.
     */
    private TickThread tickThread;//时间控制线程

    /**
     * Holds the animator of the most recently added star only, because each animateStar call
     * overwrites it; destroy can therefore cancel just that one.
     */
    private ObjectAnimator fallAnimator;

    /**
     * True until the first star is drawn, so onStart is sent once per run; forceEnd sets it back
     * to true.
     */
    private boolean ready = true;
    /**
     * Incremented by the ticker thread and reset to zero by forceEnd on the handler's thread.
     */
    private int tickCount = 0;
    /**
     * Counts stars whose flight has ended; reaching 60 matches the 60 ticks, so the rain ends when
     * the last requested star lands.
     */
    private int starCount;
    private final int screenWidth;
    private final int screenHeight;
    private final int starSize;

    private Bitmap starBitmap;//礼物图片对象

    private LiveAnimListener listener;        //动画监听器
    private final LiveGiftEntity gift;                  //礼物实体类

    /**
     * Guards forceEnd so onEnd is delivered at most once; nothing in this class sets it back to
     * false.
     */
    private boolean animEnded = false;
    private Subscription loadSubscription;


    public StarRainLayout(Context context, LiveAnimListener listener, LiveGiftEntity gift) {
        super(context);
        this.listener = listener;
        this.gift = gift;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        starSize = 280;
    }

    /**
     * Pacing loop run off the UI thread: it ticks 60 times and sleeps 125 ms before each tick, so
     * stars are requested over about 60 × 125 = 7,500 ms. View work is handed to the handler
     * rather than done here.
     */
    private class TickThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (tickCount < 60) {
                tickCount++;
                try {
                    Thread.sleep(100 + 25);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // destroy interrupts the thread: no more ticks
                    return;
                }

                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }

                if (tickCount == 60) {
                    break;
                }
            }
        }
    }

    /**
     * Built during construction with the no-argument Handler constructor, so it runs on the looper
     * of the thread that created the layout; addStar, which touches views, runs there and not on
     * the ticker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    addStar();//创建一颗星
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 由于创建星星的间隔时间短，而一个星星飘动的时间久，所以同时会有多颗星星出现在该layout内
     */
    private void addStar() {
        Log.d("StarRainLayout", "addStarRain==>");
        if (ready) {
            if (listener != null) {
                listener.onStart();
            }
            ready = false;
        }
        // The star starts at a random height in [0, screenHeight / 4), e.g. below 480 px on a 1920
        // px screen. If the pool returns null, this tick adds nothing and no flight ends for it,
        // so the count cannot reach 60 and the 30-second timeout ends the rain.
        ScaledBitmapView starImage = GiftRainPool.obtain(getContext(), starBitmap, starSize, screenWidth - starSize, (float) Math.random() * (screenHeight / 4));
        if (starImage != null) {
            addView(starImage);
            animateStar(starImage);
        }
    }

    /**
     * Fallback: after 30 s forceEnd runs even if the image never loads or the flights stop
     * finishing. Normally 7.5 s of ticks plus a 1.3 s final flight lands the last star near 8.8 s,
     * so the timeout then finds animEnded already set.
     */
    private void scheduleTimeout() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("StarRainLayout", "handleAnimTimeOut==>anim is time out...");
                    forceEnd();
                }
            }, 30 * 1000);
        }
    }

    /**
     * Needs a listener; with a null listener nothing is reset and animEnded stays false. Otherwise
     * it resets the counters and the ready flag.
     */
    private void forceEnd() {
        Log.d("StarRainLayout", "onAnimForcedEnd==>mIsAnimEnd=" + animEnded);
        if (null != listener && !animEnded) {
            listener.onEnd();
            starCount = 0;
            ready = true;
            tickCount = 0;
            animEnded = true;
        }
    }

    /**
     * Without a gift entity nothing is scheduled, so neither the timeout nor onEnd ever fires.
     */
    public void startRain() {
        if (gift != null) {
            scheduleTimeout();
            DrawableRequestBuilder<String> load = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            loadSubscription = GlideImageLoader.load(ThreadUtils.getAppContext(), load, R.drawable.icon_big_gift_error)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        @Override
                        public Boolean call(GlideBitmapDrawable jResource) {
                            // Drops emissions without a bitmap, so onNext can call getBitmap
                            // without a null check on the drawable.
                            return null != jResource && null != jResource.getBitmap();
                        }
                    }).subscribe(new Subscriber<GlideBitmapDrawable>() {
                @Override
                public void onNext(GlideBitmapDrawable glideBitmap) {
                    Log.d("StarRainLayout", "onNext==>mBitmap=" + (null == starBitmap));
                    starBitmap = glideBitmap.getBitmap();
                    // A recycled bitmap cannot be drawn, so the ticker is not started; if the load
                    // then completes, onCompleted sees no ticker and ends the rain.
                    if (starBitmap == null || starBitmap.isRecycled()) {
                        return;
                    }
                    tickThread = new TickThread();
                    tickThread.start();
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("StarRainLayout", "onError==>");
                    forceEnd();
                }

                @Override
                public void onCompleted() {
                    Log.d("StarRainLayout", "onCompleted==>");
                    // Completion ends the rain only when no image started the ticker.
                    if (tickThread == null) {
                        forceEnd();
                    }
                }
            });
        }
    }

    /**
     * Moves the star from its pool-assigned offset to just past the left edge: translationX goes
     * from offsetX to -(offsetX + bitmapWidth), and translationY drops a quarter of the screen
     * height over 1300 ms.
     */
    public void animateStar(final ScaledBitmapView starImage) {
        starImage.clearAnimation();
        starImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        starImage.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", starImage.offsetX, -(starImage.offsetX + starImage.bitmapWidth));
        final PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", starImage.offsetY, starImage.offsetY + screenHeight / 4);
        fallAnimator = ObjectAnimator.ofPropertyValuesHolder(starImage, pvhX, pvhY);
        fallAnimator.setDuration(1300);
        fallAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Turns off the hardware layer enabled at the start, before the view goes back to
                // the pool.
                if (starImage != null) {
                    starImage.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                starCount += 1;
                if (starImage != null) {
                    // Returned to the pool before removal, so a later tick can hand the same view
                    // out again.
                    GiftRainPool.recycle(starImage);
                    removeView(starImage);
                }
                if (starCount == 60) {
                    forceEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fallAnimator.start();
    }

    public void destroy() {
        Log.d("StarRainLayout", "onDestroy==>");
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        if (null != fallAnimator) {
            // Listeners are removed first because cancel also reports the end, which would
            // otherwise recycle the view and count a star during teardown.
            fallAnimator.removeAllListeners();
            fallAnimator.cancel();
        }
        if (tickThread != null) {
            tickThread.interrupt();
            tickThread = null;
        }

        if (null != handler) {
            // Passing null clears both queued tick messages and the pending 30-second timeout.
            handler.removeCallbacksAndMessages(null);
        }

        GiftRainPool.warmUp();

        // The reference is cleared last, once no tick remains that could draw a new star with it.
        if (starBitmap != null && !starBitmap.isRecycled()) {
            starBitmap = null;
        }
    }
}
