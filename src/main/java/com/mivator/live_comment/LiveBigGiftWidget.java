/*
 * Plays one big-gift banner at a time for a live room. setGiftData stores the shared queue and
 * player and posts message 4. The handler then hands the head of the queue to showGiftAnim only
 * when the activity is alive, the queue is non-empty, no banner item exists and the player is
 * idle. showGiftAnim creates the item, waits for three picture loads, binds the polled entry and
 * chains four animators: slide in from the right, slide off to the left, return from the left with
 * the second picture, slide off to the right. The item is then removed and animListener told,
 * which frees the widget for the next check.
 */
package com.mivator.live_comment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivator.service.util.Logger;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.action.CommentContext;
import com.mivator.live_comment.util.LiveMessageQueue;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveBigGiftWidgetBinding;
import com.mivator.play.LiveRouter;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import rx.functions.Func3;
import rx.Observable;
import rx.Subscriber;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveBigGiftWidget extends LinearLayout implements DanmakuLifecycle{
    private Context context;
    private CommentContext viewModel;
    private LiveBigGiftWidgetBinding binding;
    /**
     * The banner currently on screen; null means none, which getLiveBigGiftTask requires before
     * starting another.
     */
    private LiveBigGiftWidget2 bigGiftItem;
    private int giftWidth = 0;
    private int giftHeight = 0;
    /**
     * Vertical start point shared by all four animators, recomputed at each slide-in.
     */
    private int baseTranslationY;

    private int screenWidth = 0;
    /**
     * Gift whose livePic and livePic2 the banner shows, stored through setGiftData.
     */
    private LiveGiftEntity giftEntity;
    private LiveBigGiftQueueManager.GiftAnimListener animListener;
    private LiveBigGiftQueueManager giftPlayer;
    private LiveMessageQueue giftQueue;
    /**
     * Corner radius in pixels for the rounded user logo.
     */
    private int radiusMax;

    /**
     * Kept as fields so onDestroy can strip their listeners and cancel them.
     */
    private ObjectAnimator slideInAnimator, slideLeftAnimator,
            slideFromLeftAnimator, slideOutAnimator;

    public LiveBigGiftWidget(Context context) {
        super(context);
        initView(context);
    }

    public LiveBigGiftWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveBigGiftWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_big_gift_widget, this, true);
        viewModel = new CommentContext(context, binding);
        binding.setHandler(viewModel);
        radiusMax = context.getResources().getDimensionPixelOffset(R.dimen.radius_max);
        // Full display width in pixels; the X travel of every slide is measured against it.
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    }

    private void bindGiftInfo(final MqttPushLiveMsgEntity entity) {
        // 开始执行动画
        if (animListener != null) {
            animListener.onAnimStart();
        }
        // 显示信息
        bigGiftItem.getBigGiftDescriptionTextView().setText(entity.username + "赠送" + entity.giftName);
        if (bigGiftItem.getLiveBigGiftHeaderLayout() != null) {
            bigGiftItem.getLiveBigGiftHeaderLayout().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(final View v) {
                    // The user card opens only while the header is shown.
                    if (bigGiftItem.getLiveBigGiftHeaderLayout().getVisibility() == View.VISIBLE) {
                        LiveRouter.showUserCardDialog(
                                v.getContext(),
                                entity.liveRoomId,
                                entity.userphone,
                                entity.creator,
                                entity.getUsername(),
                                0,
                                0,
                                0,
                                entity.getUserlogo(),
                                ThreadUtils.getAppContext().getString(R.string.null_text)
                        );
                    }
                }
            });
        }
        startSlideInAnimation();
    }

    private void ensureItemView() {
        // The item is created once per banner; removeRunnable nulls it afterwards, so each banner
        // gets a fresh item.
        if (bigGiftItem == null) {
            bigGiftItem = new LiveBigGiftWidget2(context);
            bigGiftItem.setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
            bigGiftItem.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
            binding.rootLayout.addView(bigGiftItem);
        }
        LinearLayout bigGiftLayout = bigGiftItem.getLiveBigGiftAnimLayout();
        LayoutParams lp2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bigGiftLayout.setLayoutParams(lp2);
        // Measuring with UNSPECIFIED in both directions gives the layout's natural size, which
        // sets giftWidth and giftHeight for the slide paths.
        bigGiftLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        giftHeight = bigGiftLayout.getMeasuredHeight();
        giftWidth = bigGiftLayout.getMeasuredWidth();
        // Stays GONE until the slide-in starts, so it does not show at translation zero before the
        // animator places it.
        bigGiftItem.setVisibility(View.GONE);
    }

    private void startSlideInAnimation() {
        // Example: top 0, status bar 60, giftHeight 200 and 45 dp = 135 px give 0 + 60 - 200 + 135
        // = -5.
        baseTranslationY = getTop() + getStatusBarHeight()- giftHeight + DensityUtility.dip2px(context, 45.0f);
        // X runs from the right edge to the centre, e.g. screenWidth 1080 and giftWidth 600 give
        // 1080 to 240. Y drops by two fifths of giftHeight with integer division, so a height of
        // 200 gives 80.
        final PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", screenWidth, (screenWidth - giftWidth) / 2);
        final PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationY", baseTranslationY, baseTranslationY + giftHeight * 2 / 5);
        slideInAnimator = ObjectAnimator.ofPropertyValuesHolder(bigGiftItem, holder1, holder2);
        slideInAnimator.setDuration(1000);
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                bigGiftItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each leg starts the next from onAnimationEnd, so the legs run one after another:
                // in, off left, back from left, out.
                startStayAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideInAnimator.start();
    }

    private void getLiveBigGiftTask() {
        // The cast requires the widget's context to be an Activity. The head is only peeked here;
        // the zip callback in showGiftAnim is what polls it.
        if (!((Activity)context).isDestroyed() && !giftQueue.isEmpty() && bigGiftItem == null && giftPlayer.isIdle()) {
            showGiftAnim(giftQueue.peek());
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension and returns 0 when the resource id
        // is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void startStayAnimation() {
        // After a 1500 ms pause at the centre, slides from the centre fully off the left edge
        // while Y continues from two fifths to four fifths of giftHeight.
        final PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("translationX", (screenWidth - giftWidth ) / 2, -giftWidth);
        final PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat("translationY", baseTranslationY + giftHeight * 2 / 5, baseTranslationY + giftHeight * 4 / 5);
        slideLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(bigGiftItem, holder3, holder4);
        slideLeftAnimator.setDuration(1000).setStartDelay(1500);
        slideLeftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    // Posted rather than called directly; showRunnable swaps the picture and
                    // starts the return leg.
                    handler.post(showRunnable);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideLeftAnimator.start();
    }

    private void startSlideFromLeftAnimation() {
        // Re-enters from off the left edge to the centre after a 1000 ms delay, with Y starting
        // again at baseTranslationY.
        final PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat("translationX", -giftWidth, (screenWidth - giftWidth) / 2);
        final PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat("translationY", baseTranslationY, baseTranslationY + giftHeight * 2 / 5);
        slideFromLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(bigGiftItem, holder5, holder6);
        slideFromLeftAnimator.setDuration(1000).setStartDelay(1000);
        slideFromLeftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startSlideOutAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideFromLeftAnimator.start();
    }

    private void startSlideOutAnimation() {
        // Final leg: after 1500 ms at the centre, the item leaves past the right edge while Y
        // moves down to four fifths of giftHeight.
        final PropertyValuesHolder holder7 = PropertyValuesHolder.ofFloat("translationX", (screenWidth - giftWidth) / 2, screenWidth);
        final PropertyValuesHolder holder8 = PropertyValuesHolder.ofFloat("translationY", baseTranslationY + giftHeight * 2 / 5, baseTranslationY + giftHeight * 4 / 5);
        slideOutAnimator = ObjectAnimator.ofPropertyValuesHolder(bigGiftItem, holder7, holder8);
        slideOutAnimator.setDuration(1000).setStartDelay(1500);
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The item is hidden first, then its removal is posted to the handler instead of
                // being done inside the animator callback.
                bigGiftItem.setVisibility(View.GONE);
                scheduleRemoveItem();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideOutAnimator.start();
    }

    private void scheduleRemoveItem() {
        // Does nothing once onDestroy has nulled the handler.
        if (handler != null) {
            handler.post(removeRunnable);
        }
    }

    /**
     * Cleared in onDestroy so that a message already being handled does nothing.
     */
    private boolean active = true;
    /**
     * Built with the no-argument Handler constructor on the thread that creates the widget, so
     * handleMessage and the posted runnables run on that thread's looper.
     */
    private volatile Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!active) {
                return;
            }
            switch (msg.what) {
                // Message 4, sent by setGiftData, is the only one acted on: it checks whether the
                // next banner can start.
                case 4:
                    getLiveBigGiftTask();
                    break;
            }
        }
    };

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs between the left exit and the return. The header flips to the left and the big
            // picture switches to livePic2, which showGiftAnim already loaded.
            if (bigGiftItem.getLiveBigGiftHeaderLayout() != null)
                bigGiftItem.getLiveBigGiftHeaderLayout().setGravity(Gravity.LEFT);
            if (giftEntity != null) {
                ImageLoader.loadImage(ThreadUtils.getAppContext(), bigGiftItem.getBigGiftImageView(), giftEntity.getLivePic2());
            }
            startSlideFromLeftAnimation();
        }
    };

    private Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            // Nulling bigGiftItem here is what lets getLiveBigGiftTask start the next banner.
            if (bigGiftItem != null) {
                binding.rootLayout.removeView(bigGiftItem);
                bigGiftItem = null;
            }
            if (animListener != null) {
                // onAnimEnd fires after the removal, including when a banner is dropped without
                // animating.
                animListener.onAnimEnd();
            }
        }
    };

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * Stores the shared queue and player, then posts a check; the check is skipped after onDestroy
     * because handler is null. The gift is kept only while no banner is up, and not over the gift
     * of the queued entry that the next banner shows, so a later gift cannot lend it its pictures.
     */
    public void setGiftData(LiveBigGiftQueueManager giftPlayer, LiveMessageQueue giftQueue, LiveGiftEntity giftEntity) {
        this.giftPlayer = giftPlayer;
        this.giftQueue = giftQueue;
        MqttPushLiveMsgEntity next = giftQueue.peek();
        if (bigGiftItem == null && (this.giftEntity == null || next == null || next.giftType == giftEntity.giftNo)) {
            this.giftEntity = giftEntity;
        }
        if (handler!=null){
            handler.sendEmptyMessage(4);
        }
    }

    public void showGiftAnim(final MqttPushLiveMsgEntity giftEntity) {
        if (giftEntity == null) {
            return;
        }
        ensureItemView();
        // The header starts right-aligned; showRunnable moves it left for the return leg.
        bigGiftItem.getLiveBigGiftHeaderLayout().setGravity(Gravity.RIGHT);
        // Zips three loads: the rounded user logo at size 150 from the passed entry, and livePic
        // and livePic2 from the stored gift entity. The combiner runs only after each source has
        // emitted; it then polls the queue and starts the banner.
        Observable.zip(
                GlideImageLoader.load(
                        ThreadUtils.getAppContext(),
                        ImageLoader.buildRoundRequest(ThreadUtils.getAppContext(),
                               ImageUrlUtils2.getSizedUrl(giftEntity.getUserlogo(), "150"), radiusMax),
                        bigGiftItem.getUserLogoImageView()
                ),
                GlideImageLoader.load(
                        ThreadUtils.getAppContext(),
                        ImageLoader.buildRequest(ThreadUtils.getAppContext(),
                                this.giftEntity.livePic),
                        bigGiftItem.getBigGiftImageView())
                ,
                GlideImageLoader.load(
                        ThreadUtils.getAppContext(),
                        ImageLoader.buildRequest(ThreadUtils.getAppContext(),
                                this.giftEntity.livePic2))
                ,
                new Func3<GlideBitmapDrawable, GlideBitmapDrawable, GlideBitmapDrawable, Boolean>() {
                    @Override
                    public Boolean call(GlideBitmapDrawable arg0, GlideBitmapDrawable arg1,
                                     GlideBitmapDrawable arg2) {
                        Logger.d("LiveBigGiftWidget", "startLiveBigGiftAnim==>call...");
                        // The entry leaves the queue only now, once all the pictures are ready.
                        bindGiftInfo(giftQueue.poll());
                        return true;
                    }
                }
        ).subscribe(new Subscriber<Boolean>() {
            // Set by onNext, after bindGiftInfo has run, so onCompleted leaves the removal to the
            // slide-out.
            private boolean started;

            @Override
            public void onCompleted() {
                Logger.d("LiveBigGiftWidget", "startLiveBigGiftAnim==>onCompleted...");
                // 删除该条礼物弹幕, unless the animation started: then it goes when it has slid out.
                if (!started) {
                    scheduleRemoveItem();
                }
            }

            @Override
            public void onError(Throwable arg0) {
                Logger.e("LiveBigGiftWidget",
                        "startLiveBigGiftAnim==>onError...get user logo or big gift fail! " + arg0.getMessage());
                // A failed image load drops the gift and removes the item, so the queue does not
                // stall on it.
                giftQueue.poll();
                scheduleRemoveItem();
            }

            @Override
            public void onNext(Boolean arg0) {
                Logger.d("LiveBigGiftWidget", "startLiveBigGiftAnim==>onNext...");
                started = true;
            }

        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        active = false;
        if (slideInAnimator != null) {
            // Listeners are removed before cancel because a cancelled animator still calls
            // onAnimationEnd. Without this, the callback would chain the next leg or post to the
            // handler.
            slideInAnimator.removeAllListeners();
            slideInAnimator.cancel();
        }
        if (slideLeftAnimator != null) {
            slideLeftAnimator.removeAllListeners();
            slideLeftAnimator.cancel();
        }
        if (slideFromLeftAnimator != null) {
            slideFromLeftAnimator.removeAllListeners();
            slideFromLeftAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.cancel();
        }
        scheduleRemoveItem();
        if (handler != null) {
            handler.removeCallbacks(removeRunnable);
            handler.removeCallbacks(showRunnable);
            // Clears every pending message and runnable. Nulling the handler afterwards turns
            // setGiftData and scheduleRemoveItem into no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public LiveBigGiftWidget2 getLiveBigGiftItem() {
        // Null while no banner is in progress.
        return bigGiftItem;
    }

    public void setLiveBigGiftAnimListener(LiveBigGiftQueueManager.GiftAnimListener animListener) {
        // Optional; every use checks it for null first.
        this.animListener = animListener;
    }
}
