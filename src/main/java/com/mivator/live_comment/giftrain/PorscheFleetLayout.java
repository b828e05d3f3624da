/*
 * Drives a fleet of eight car pictures across the screen. loadFleet fetches the gift image, and
 * once a usable bitmap arrives, FleetTickThread sends eight add messages to the handler, the first
 * at once and the rest 1000 ms apart. Each message adds a view and starts a 4000 ms linear move to
 * the lower left. When a move ends, a PorscheEndTask posted to the handler removes and counts the
 * view. The eighth count, a failed or empty load, or a 30-second timeout calls onAnimForcedEnd,
 * which reports onEnd at most once.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.LinkedList;

/**
 * 保fu车车车队(建议最多八辆车)
 */

public class PorscheFleetLayout extends BaseRainLayout {
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Car size comes from dimension resources in pixels and sets both the view width and how far
     * each car travels.
     */
    private final int porscheWidth;
    private final int porscheHeight;
    private boolean isFirstGift = true;
    /**
     * curCount counts cars requested by FleetTickThread, and finishedCount counts cars whose move
     * ended; both reach 8 in a full run.
     */
    private int curCount;
    private int finishedCount;
    private Bitmap fleetBitmap;
    private FleetTickThread fleetThread;
    /**
     * Every car's animator is kept so release can cancel all of them; after release sets the list
     * to null, playPorscheAnim stops adding to it.
     */
    private LinkedList<Animator> animators = new LinkedList<>();
    private LiveAnimListener listener;
    private LiveGiftEntity gift;
    /**
     * Never cleared once set, so onEnd reaches the listener at most once per layout.
     */
    private boolean isAnimEnd = false;
    private Subscription loadSubscription;

    public PorscheFleetLayout(Context context, LiveAnimListener listener, LiveGiftEntity gift) {
        super(context);
        this.listener = listener;
        this.gift = gift;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        porscheWidth = getResources().getDimensionPixelSize(R.dimen.porsche_width);
        porscheHeight = getResources().getDimensionPixelSize(R.dimen.porsche_height);
        Log.d("PorscheFleetLayout", "mPorscheWidth=" + porscheWidth + ", mPorscheHeight=" + porscheHeight);
    }


    /**
     * Bound to the looper of the thread that constructs the layout. Message 0 from FleetTickThread
     * runs addFleetView there; PorscheEndTask and the timeout also run on it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    addFleetView();
                    break;
            }
        }
    };


    /**
     * 播放跑车通过的动画
     */
    private void playPorscheAnim(final ScaledBitmapView liveGiftRainView) {
        Log.d("PorscheFleetLayout", "playPorscheAnim==>");
        liveGiftRainView.clearAnimation();
        liveGiftRainView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        liveGiftRainView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        // X runs from offsetX to -(offsetX + 1.5 car widths) in integer math; with offsetX 1080
        // and porscheWidth 300, that is from 1080 to -1530. Y drops three car heights from
        // offsetY, so the car leaves diagonally to the lower left.
        ObjectAnimator porscheFlyAnim = ObjectAnimator.ofPropertyValuesHolder(
                liveGiftRainView,
                PropertyValuesFactory.createTranslationX(
                        liveGiftRainView.offsetX,
                        -(liveGiftRainView.offsetX + porscheWidth * 3 / 2)
                ),
                PropertyValuesFactory.createTranslationY(liveGiftRainView.offsetY, liveGiftRainView.offsetY + porscheHeight * 3)
        );
        // Cars start 1000 ms apart and each moves for 4000 ms, so up to four are on screen at
        // once, and the eighth ends about 11 s after the image loads.
        porscheFlyAnim.setDuration(4000);
        porscheFlyAnim.setInterpolator(new LinearInterpolator());
        porscheFlyAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal and counting are posted as a separate message on the handler's looper
                // instead of running inside the animator callback.
                if (handler != null) {
                    handler.post(new PorscheEndTask(liveGiftRainView));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (null != animators)
            animators.add(porscheFlyAnim);
        porscheFlyAnim.start();
    }

    /**
     * 播放保时捷车队
     */
    private void addFleetView() {
        // onStart fires with the first car rather than when loading begins; onAnimForcedEnd sets
        // the flag back.
        if (isFirstGift) {
            if (null != listener) {
                listener.onStart();
            }
            isFirstGift = false;
        }
        Log.d("PorscheFleetLayout", "playPorscheFleetAnim==>");
        // Every car gets the same constructor arguments; playPorscheAnim reads the start and end
        // of each move back from the view's offsetX and offsetY.
        final ScaledBitmapView liveGiftRainView = new ScaledBitmapView(
                getContext(),
                fleetBitmap,
                porscheWidth,
                screenWidth,
                -porscheHeight / 2
        );
        if (null != liveGiftRainView) {
            addView(liveGiftRainView);
            playPorscheAnim(liveGiftRainView);
        }
    }

    /**
     * 开启礼物加载的超时回调
     */
    private void startTimeout() {
        if (null != handler) {
            // Counts 30 seconds from loadFleet; if the fleet already ended the run, isAnimEnd
            // turns this into a no-op.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("PorscheFleetLayout", "handleAnimTimeOut==>anim is time out...");
                    onAnimForcedEnd();
                }
            }, 30 * 1000);
        }
    }

    /**
     * 强制结束动画
     */
    private void onAnimForcedEnd() {
        Log.d("PorscheFleetLayout", "onAnimForcedEnd==>mIsAnimEnd=" + isAnimEnd);
        // Reached from the eighth finished car, a failed load, a completion without an image, and
        // the timeout. Only the first caller reports onEnd and resets both counters and
        // isFirstGift.
        if (null != listener && !isAnimEnd) {
            listener.onEnd();
            finishedCount = 0;
            curCount = 0;
            isFirstGift = true;
            isAnimEnd = true;
        }
    }

    public void loadFleet() {
        if (null != gift) {
            // Armed before loading, so a load that never calls back still ends the run.
            startTimeout();
            DrawableRequestBuilder<String> request = ImageLoader.buildRequest(ThreadUtils.getAppContext(), gift.getLiveAnimatPic());
            loadSubscription = GlideImageLoader.load(
                    ThreadUtils.getAppContext(),
                    request)
                    .filter(new Func1<GlideBitmapDrawable, Boolean>() {
                        // Passes only drawables that hold a bitmap; when nothing passes,
                        // onCompleted is the only callback and ends the run.
                        @Override
                        public Boolean call(GlideBitmapDrawable glideBitmapDrawable) {
                            return (null != glideBitmapDrawable) && (null != glideBitmapDrawable.getBitmap());
                        }
                    })
                    .subscribe(new Subscriber<GlideBitmapDrawable>() {

                        @Override
                        public void onNext(GlideBitmapDrawable glideBitmapDrawable) {
                            fleetBitmap = glideBitmapDrawable.getBitmap();
                            // 校验加载的图片是否可用
                            if (null == fleetBitmap || fleetBitmap.isRecycled()) return;
                            // fleetThread is assigned only here, so onCompleted can tell whether
                            // the fleet started.
                            fleetThread = new FleetTickThread();
                            fleetThread.start();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("PorscheFleetLayout", "addPorscheFleetView==>onError...");
                            onAnimForcedEnd();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("PorscheFleetLayout", "addPorscheFleetView==>onCompleted...");
                            // Completion triggers the end callback only when no usable image
                            // started the fleet.
                            if (null == fleetThread) {
                                onAnimForcedEnd();
                            }
                        }
                    });
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        // Interrupting wakes the thread from its one-second sleep, and its catch block returns, so
        // no further cars are requested.
        if (null != fleetThread) {
            fleetThread.interrupt();
            fleetThread = null;
        }
        if (null != handler) {
            // A null token removes every pending message and runnable, including the timeout and
            // any queued PorscheEndTask.
            handler.removeCallbacksAndMessages(null);
        }
        // Listeners are removed before each cancel, since cancelling delivers onAnimationEnd,
        // which would otherwise post a PorscheEndTask for every car.
        if (null != animators && animators.size() > 0) {
            for (Animator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            animators = null;
        }
        removeAllViews();
        //recycle
        if (null != fleetBitmap && !fleetBitmap.isRecycled()) {
            fleetBitmap = null;
        }
    }

    /**
     * Runs on the handler's looper after a car's move ends: it drops the car's hardware layer,
     * removes the view and counts it.
     */
    private class PorscheEndTask implements Runnable {

        private ScaledBitmapView giftView;

        public PorscheEndTask(ScaledBitmapView giftView) {
            this.giftView = giftView;
        }

        @Override
        public void run() {
            if (null != giftView) {
                giftView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            finishedCount++;
            if (null != giftView) {
                removeView(giftView);
            }
            Log.d("PorscheFleetLayout", "onAnimationEnd==>mPorscheAnimFinishedCount=" + finishedCount);
            // 8 matches the number of cars FleetTickThread requests.
            if (finishedCount == 8) {
                onAnimForcedEnd();
            }
        }
    }

    /**
     * 定时添加礼物视图的线程
     */
    private class FleetTickThread extends Thread {

        /**
         * Only later cars sleep first, so requests go out at 0, 1, ..., 7 s after the image loads.
         */
        @Override
        public void run() {
            while (curCount < 8) {
                curCount++;
                try {//制造连续添加的效果
                    if (curCount > 1) {
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                if (null != handler) {
                    handler.sendEmptyMessage(0);
                }
                Log.d("PorscheFleetLayout", "LiveGiftRainThread==>mCurPorscheCount=" + curCount);
                if (curCount == 8) {
                    break;
                }
            }
        }
    }
}
