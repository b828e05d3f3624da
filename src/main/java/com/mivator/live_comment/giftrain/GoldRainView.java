/*
 * Draws a shower of coin images for a gift. start() arms a 30-second timeout and loads the gift
 * image. On success, a FrameTicker thread posts 20 messages about 290 ms apart, and each makes
 * handler add one randomly sized GoldRainParticle. Separately, the first onSizeChanged starts an
 * endlessly repeating ValueAnimator used as a frame clock: each update moves every particle down
 * by the elapsed time, drops those past the bottom and redraws. forceEnd reports the end once:
 * when the list empties, on load failure or at the timeout.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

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

import java.util.ArrayList;

/**
 * 金币下雨动画
 */
public class GoldRainView extends View {
    private static final String TAG = "GoldRainView";
    private final LiveGiftEntity giftEntity;
    /**
     * Shared by the animator updates, onDraw and spawnParticle. release() sets it to null, and
     * each of these checks for that.
     */
    private ArrayList<GoldRainParticle> particles = new ArrayList<>();
    private Bitmap goldBitmap;
    private Matrix matrix = new Matrix();
    private final int screenWidth = ScreenUtils.getScreenWidth();
    private long startTime;
    /**
     * Time of the previous animator update; the gap to it sets how far each coin moves.
     */
    private long lastTime;
    private ValueAnimator animator;
    private boolean started = false;
    private FrameTicker refreshThread;
    /**
     * Loop counter shared with FrameTicker; forceEnd sets it back to 0.
     */
    private int frameCount = 0;
    private boolean firstStart = true;
    private final LiveAnimListener callback;
          private boolean isAnimEnd =false;
    private Subscription loadSubscription;

    /**
     * Bound to the constructing thread's Looper, so particles are added on that thread rather than
     * on FrameTicker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    spawnParticle();
                    break;
            }
        }
    };


    /**
     * Posted from onAnimationEnd; it drops the layer, clears the coins and reports the end.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            setLayerType(View.LAYER_TYPE_NONE, null);
            if (particles != null) {
                particles.clear();
            }
            forceEnd();
        }
    };

    /**
     * The first spawn, not the image load, is what reports onStart, and only once per view.
     */
    private void spawnParticle() {
        if (firstStart) {
            if (callback != null) {
                callback.onStart();
            }
            firstStart = false;
        }

        GoldRainParticle particle = GoldRainParticle.create(screenWidth, goldBitmap);
        if (particle != null) {
            if (particles != null) {
                particles.add(particle);
            }
        }
    }

    /**
     * Called only after an update that began with coins, so the empty list before the first spawn
     * does not end the gift.
     */
    private void stopIfEmpty() {
        if (particles != null && particles.size() == 0) {
            forceEnd();
        }
    }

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

    /**
     * Reports onEnd at most once; with a null callback nothing happens and isAnimEnd stays false.
     */
    private void forceEnd() {
        Log.d(TAG, "onAnimForcedEnd==>mIsAnimEnd=" + isAnimEnd);
        if (callback != null && !isAnimEnd) {
            callback.onEnd();
            frameCount = 0;
            isAnimEnd = true;
        }
    }

    public GoldRainView(Context context, LiveAnimListener callback, LiveGiftEntity giftEntity) {
        super(context);
        this.callback = callback;
        this.giftEntity = giftEntity;
    }


    /**
     * Without giftEntity, no timeout is armed and nothing happens. Null drawables are filtered
     * out, so a load that yields nothing reaches onCompleted with refreshThread still null and
     * ends there; an error ends the gift too.
     */
    public void start() {
        if (giftEntity != null) {
            scheduleTimeout();
            DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), giftEntity.getLiveAnimatPic());
            loadSubscription = GlideImageLoader.load(ThreadUtils.getAppContext(), request, R.drawable.icon_big_gift_error)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        @Override
                        public Boolean call(GlideBitmapDrawable target) {
                            return target != null && target.getBitmap() != null;
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {
                        @Override
                        public void onNext(GlideBitmapDrawable target) {
                            Log.d(TAG, "onNext==>");
                            goldBitmap = target.getBitmap();
                            // A recycled bitmap leaves refreshThread null, so onCompleted ends the
                            // gift, or the timeout does if no completion arrives.
                            if (goldBitmap != null && !goldBitmap.isRecycled()) {
                                refreshThread = new FrameTicker();
                                refreshThread.start();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError==>");
                            forceEnd();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d(TAG, "onCompleted==>");
                            if (refreshThread == null) {
                                forceEnd();
                            }
                        }
                    });
        }
    }

    /**
     * The animator serves only as a per-frame tick, and its 0-to-1 value is ignored. A 6 s
     * duration with repeat count -1 keeps it running until it is cancelled or ended.
     */
    public void startAnimator() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long t = System.currentTimeMillis();
                // Elapsed time in units of 100 ms, so fallSpeed 220 means 220 px per 100 ms. A 16
                // ms frame gives 0.16 × 220 = 35.2 px.
                float frame = (t - lastTime) / 100f;
                lastTime = t;
                if (particles != null && particles.size() > 0) {
                    for (int i = 0; i < particles.size(); i++) {
                        GoldRainParticle particle = particles.get(i);
                        if (particle != null) {
                            particle.posY += particle.fallSpeed * frame;
                            // A coin leaves once its top edge passes the view height; its scaled
                            // bitmap is recycled and dropped before the coin is removed.
                            if (particle.posY > getHeight()) {
                                if (particle.bitmap != null && !particle.bitmap.isRecycled()) {
                                    particle.bitmap.recycle();
                                    particle.bitmap = null;
                                }
                                particles.remove(particle);
                            }
                        }
                    }
                    stopIfEmpty();
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // With unlimited repeats, this runs only when the animator is ended or cancelled.
                ThreadUtils.postToMain(clearRunnable);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setRepeatCount(-1);
        animator.setDuration(1000 * 6);
        animator.start();

    }

    public void release() {
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        // Listeners are removed before cancel, so cancelling does not post clearRunnable.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (particles != null) {
            particles.clear();
            particles = null;
        }

        if (goldBitmap != null && !goldBitmap.isRecycled()) {
            goldBitmap = null;
        }
        ThreadUtils.removeCallbacks(clearRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Log.e(TAG, "onDraw() Canvas: trying to use a recycled bitmap! Error Message: " + e.getMessage());
        }
        if (particles != null && particles.size() > 0) {
            for (int i = 0; i < particles.size(); i++) {
                canvas.save();
                GoldRainParticle particle = particles.get(i);
                if (particle != null && !particle.bitmap.isRecycled()) {
                    // The two translations net out to placing the bitmap's top-left corner at
                    // (posX, posY). For example, width 105 and posX 300 give -52, then +52 + 300,
                    // which is 300.
                    matrix.setTranslate(-particle.width / 2, -particle.height / 2);
                    matrix.postTranslate(particle.width / 2 + particle.posX, particle.height / 2 + particle.posY);
                    canvas.drawBitmap(particle.bitmap, matrix, null);
                }
                canvas.restore();
            }
        }
        long t = System.currentTimeMillis();
        if (t - startTime > 1000) {
            startTime = t;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resetting lastTime on every size change keeps the next update's elapsed time short.
        startTime = System.currentTimeMillis();
        lastTime = startTime;
        if (!started) {
            started = true;
            startAnimator();
        }
    }

    /**
     * Sends 20 spawn messages 290 ms apart, about 5.8 s in all. An interrupt only cuts the current
     * sleep short and the loop keeps running; after release() the list is null, so spawnParticle
     * adds nothing.
     */
    private class FrameTicker extends Thread {
        @Override
        public void run() {
            super.run();
            while (frameCount < 20) {
                frameCount++;
                try {
                    Thread.sleep(290);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
                if (frameCount == 20) {
                    break;
                }
            }
        }
    }

}
