/*
 * Shows pushed gift messages one at a time in two gift slots. Each push is queued and matched to
 * its gift. It is drawn into a free slot once the sender's avatar and the gift image have loaded,
 * then slid in from the left. The slot counts up to the push's repeat number with a scale
 * animation, then fades out so it can take the next push. The handler drives these steps: message
 * 1 tries the next queued push, 2 runs a count step and 3 fades a slot. A slot's showStatus marks
 * it busy; fadeOutItem clears it and sends message 1 again, which keeps the queue moving until
 * onDestroy nulls the handler.
 */
package com.mivator.live_comment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.action.LiveRoomBinder;
import com.mivator.live.viewmodel.AudienceStateViewModel;
import com.mivator.live_comment.util.LiveMessageQueue;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveGiftWidgetBinding;
import com.mivator.play.LiveRouter;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.gift.LiveGiftRepository;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.widget.StrokeTextView;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 文件:直播间礼物View
 * 功能: 让服务器推送的弹幕都执行着队列中，依次执行
 */

public class LiveGiftWidget extends LinearLayout implements DanmakuLifecycle {
    /**
     * Kept for dip2px in bindGiftItem and cast to Activity in getLiveGiftTask, so it must be an
     * Activity.
     */
    private Context context;
    private LiveGiftWidgetBinding binding;
    /**
     * Holds the bottom slot before the top one, so getLiveGiftTask fills the bottom slot first
     * when both are free.
     */
    private ArrayList<LiveGiftItem> giftItems;

    private LiveGiftItem firstItem;
    private LiveGiftItem secondItem;
    /**
     * Pending pushes; the head stays queued while its gift and images load, and is removed only
     * when a slot is filled or the push is dropped.
     */
    private LiveMessageQueue giftQueue;
    /**
     * These animator fields keep only the most recent instances, each count step replacing them,
     * so onDestroy can cancel what is running.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator slideAnimator;
    private ObjectAnimator scaleUpAnimator;
    private ObjectAnimator scaleDownAnimator;
    /**
     * Read once at init; used as the off-screen start offset for the slide-in.
     */
    private int screenWidth;
    private AudienceStateViewModel viewModel;
    private LiveRoomBinder giftPresenter;
    /**
     * Set false in onDestroy so any message already being dispatched is ignored.
     */
    private boolean attached = true;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the widget; callers
     * test it for null because onDestroy clears it.
     */
    private volatile Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //控件释放后不再处理消息
            if (attached) {
                switch (msg.what) {
                    //开始动画
                    case 1:
                        getLiveGiftTask(); //提交Task()
                        break;
                    // arg1 carries the target count and obj the slot, as animateGiftCount expects.
                    case 2:
                        animateGiftCount((LiveGiftItem) msg.obj, msg.arg1);
                        break;

                    // Sent with a 1 s delay once a slot's count is done or its image load fails
                    // while it is showing.
                    case 3:
                        fadeOutItem((LiveGiftItem) msg.obj);
                        break;
                }

            }
        }
    };

    public LiveGiftWidget(Context context) {
        super(context);
        initViews(context);
    }

    public LiveGiftWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public LiveGiftWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    private void initViews(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_gift_widget, this, true);
        viewModel = new AudienceStateViewModel();
        binding.setLiveRoomStateListener(viewModel);
        giftPresenter = new LiveRoomBinder(context, binding, viewModel);
        binding.setLiveRoomEventListener(giftPresenter);

        giftQueue = new LiveMessageQueue();

        firstItem = binding.liveGiftItemTop;
        secondItem = binding.liveGiftItemBottom;
        giftItems = new ArrayList<>();
        giftItems.add(secondItem);
        giftItems.add(firstItem);

        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Fades the slot out over 600 ms, then resets it to the free state and asks for the next
     * queued push.
     */
    private void fadeOutItem(final LiveGiftItem item) {

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(600);
        // Fill-after keeps the slot transparent until the end callback hides it, so it does not
        // flash back at full alpha.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //数字清空
                item.getLiveGiftItemBinding().giftMultipleText.setText("");
                item.setVisibility(INVISIBLE);
                item.setShowStatus(false);
                // Resetting giftCount and clickable means the next push in this slot counts from
                // x1 and gets the first-step delay again.
                item.giftCount = 0;
                item.clickable = true;

                // This is what frees the queue after each gift; without it later pushes wait for
                // the next addComment.
                if (handler != null) {
                    //再一次执行动画
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        item.startAnimation(fadeOutAnimation);
    }

    /**
     * Runs one count step per call, chaining itself from the end of the grow animation. With count
     * 3: calls show x1, x2, x3, and the fourth call sees giftCount 4 > 3 and schedules the fade 1
     * s later.
     */
    private void animateGiftCount(final LiveGiftItem item, final int count) {
        item.giftCount++;
        //已超过连击次数，延迟后淡出
        if (item.giftCount > count) {
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = item;

            if (handler != null)
            { //           发送延迟1秒后执行的消息
                handler.sendMessageDelayed(msg, 1000L);
            }
        }
        else {
            final StrokeTextView countView = item.getLiveGiftItemBinding().giftMultipleText;
            // Stops any view animation on the number before the property animators scale it.
            countView.clearAnimation();
            //设置drawingCache的背景色
            countView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

            //动画1
            scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder
                    (countView,
                            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.2f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.2f));

            //加速插值器
            scaleUpAnimator.setInterpolator(new AccelerateInterpolator());
            //动画1时长
            scaleUpAnimator.setDuration(100);

            scaleUpAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // The number changes as the shrink begins, so the new value is the one that
                    // grows back.
                    countView.setText("x" + item.giftCount);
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

            //动画2
            scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder
                    (countView,
                            PropertyValuesHolder.ofFloat("scaleX", 0.2f, 0.4f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.2f, 0.4f));

            //减速插值器
            scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
            //动画2时长
            scaleDownAnimator.setDuration(400);

            scaleDownAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (countView.getVisibility() != VISIBLE) {
                        countView.setVisibility(VISIBLE);
                    }
                    // Recursion here is the loop; the listener removal in onDestroy is what stops
                    // it.
                    animateGiftCount(item, count);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animatorSet = new AnimatorSet();
            // Only the first step of a slot's run waits 800 ms, letting the slide-in settle;
            // clickable stays false until fadeOutItem.
            if (item.clickable) {
                item.clickable = false; //让一开始跑得时候上一次的有一点延时
                animatorSet.setStartDelay(800);
            }

            // Each step takes 500 ms: shrink from 1.0 to 0.2 over 100 ms, then grow from 0.2 to
            // 0.4 over 400 ms.
            animatorSet.playSequentially(scaleUpAnimator, scaleDownAnimator);
            animatorSet.start();
        }
    }

    /**
     * Fills a slot once both images have loaded, then slides it in with the queue head. A push
     * whose gift number differs is dropped from the queue and the slot stays free.
     */
    private void bindGiftItem(final LiveGiftItem item, LiveGiftEntity giftEntity, final MqttPushLiveMsgEntity comment) {
        // Bail out without touching the queue; the head stays and is retried on the next message
        // 1.
        if (item == null || item.getLiveGiftItemBinding() == null || comment == null) {
            return;
        }
        //保留动画绘制缓存
        item.setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);

        //设置半透明色
        item.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));

        //推过来礼物没变，赋值有用的东西
        if (giftEntity.giftNo == comment.giftType) {
            // zip waits for both image loads and runs the combine function once both have emitted;
            // an error from either goes to onError instead.
            Observable.zip(GlideImageLoader.load(ThreadUtils.getAppContext(),
                    ImageLoader.buildRoundRequest(ThreadUtils.getAppContext(),
                            ImageUrlUtils2.getSizedUrl(comment.getUserlogo(), "150"),
                            DensityUtility.dip2px(context, 4.0F)),
                    item.getLiveGiftItemBinding().userLogoImage),
                    GlideImageLoader.load(ThreadUtils.getAppContext(),
                            ImageLoader.buildRequest(ThreadUtils.getAppContext(), giftEntity.thumbPic),
                            item.getLiveGiftItemBinding().giftJewelryImage),
                    new Func2<GlideBitmapDrawable, GlideBitmapDrawable, Boolean>() {
                @Override
                public Boolean call(GlideBitmapDrawable bitmapa, GlideBitmapDrawable bitmapb) {
                    item.getLiveGiftItemBinding().userNicknameText.setText(comment.username);
                    item.getLiveGiftItemBinding().yanzhiLogoImage.setVisibility(comment.userPayUser == 1 ?
                            View.VISIBLE : View.GONE);

                    ViewBindingAdapters.setIdentityLevelImage(item.getLiveGiftItemBinding()
                            .userIdentityLevelIcon, comment.userConsumeLevel);
                    item.getLiveGiftItemBinding().givingGiftDescriptionText.setText(comment.reward);
                    item.getLiveGiftItemBinding().userLogoImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only ACTION_DOWN on a visible slot opens the user card and consumes
                            // the event; other actions return false.
                            boolean eventBind = false;
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (item.getVisibility() == VISIBLE) {
                                        LiveRouter.showUserCardDialog(v.getContext(), comment.liveRoomId, comment.userphone,
                                                comment.creator, comment.getUsername(), 0, 0, 0, comment.getUserlogo(),
                                                ThreadUtils.getAppContext().getString(R.string.null_text));
                                        eventBind = true;
                                    }
                                    break;
                            }
                            return eventBind;
                        }
                    });

                    // A slot already showing is not slid in again; otherwise the queue head is
                    // removed here and handed to the slide.
                    if (!item.getShowStatus()) {
                        item.setShowStatus(true);
                        slideInItem(item, giftQueue.poll());
                    }
                    return true;
                }

            }).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                }

                @Override
                public void onError(Throwable e) {
                    // If an image load fails for a slot that is showing, the slot fades as usual;
                    // otherwise the push is dropped and the next task is tried at once.
                    if (item.getShowStatus()) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = item;

                        if (handler != null) {
                            handler.sendMessageDelayed(msg, 1000L);
                        }
                    } else {//重新执行动画
                        // Compared by identity, so only this exact push is removed, and only if it
                        // is still at the head.
                        if (giftQueue.peek() == comment) {
                            giftQueue.poll();
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });

        } else if (giftQueue.peek() == comment) {
            giftQueue.poll();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Looks up the gift for the push's giftType and passes it to bindGiftItem, or drops the push
     * on error.
     */
    private void loadGiftEntity(final LiveGiftItem item, final MqttPushLiveMsgEntity comment) {

        // Only the latest subscriber is kept, so onDestroy unsubscribes just the most recent
        // lookup.
        giftSubscription = new Subscriber<LiveGiftEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(LiveGiftEntity liveGiftEntity) {
                bindGiftItem(item, liveGiftEntity, comment);
            }

            @Override
            public void onError(Throwable e) {
                // single() reports a lookup that found no gift (the request failed, or the list
                // lacks the number): the push is dropped, as a mismatched one is, and the next
                // one is tried.
                if (giftQueue.peek() == comment) {
                    giftQueue.poll();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        //获取推送消息对应的礼物，过滤掉空结果
        LiveGiftRepository.getInstance().getGiftAndBalance(comment.giftType, null).filter(new Func1<LiveGiftEntity, Boolean>() {
            @Override
            public Boolean call(LiveGiftEntity entity) {
                boolean gift = false;
                if (entity != null) {
                    gift = true;
                }
                return gift;
            }
        }).single().subscribe(giftSubscription);
    }

    //动画效果
    private void slideInItem(final LiveGiftItem item, final MqttPushLiveMsgEntity comment) {
        // Hidden until the animator starts, so the slot is not seen at its resting place before
        // moving off-screen.
        item.setVisibility(INVISIBLE);
        item.clearAnimation();

        // translationX runs from minus the screen width to 0 over 600 ms, bringing the slot in
        // from the left edge.
        slideAnimator = ObjectAnimator.ofPropertyValuesHolder(item, PropertyValuesHolder.ofFloat("translationX", -screenWidth, 0));
        slideAnimator.setDuration(600);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                item.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                item.getLiveGiftItemBinding().fireworksView.startAnimation();
                //数字清空
                item.getLiveGiftItemBinding().giftMultipleText.setText("");
                //动画生效 展现礼物
                showEvenReward(item, comment);//对应的礼物显示 重复几次
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideAnimator.start();
    }

    /**
     * Starts counting to the push's repeat number; a null push or a count of zero or less starts
     * no count, so no fade is scheduled on this path.
     */
    private void showEvenReward(final LiveGiftItem item, MqttPushLiveMsgEntity comment) {
        if (comment != null) {
            int giftCount = comment.getEvenReward();
            if (giftCount > 0) {
                animateGiftCount(item, giftCount);
            }
        }
    }

    /**
     * @方法功能 开始执行礼物队列中一系列开始动画
     */
    private void getLiveGiftTask() {
        //活动是否销毁
        if (((Activity) context).isDestroyed() || (giftItems == null || giftQueue.isEmpty())) {
            return;
        }
        int giftCount = this.giftItems.size();

        // Loads at most one push per call, into the first free slot; a second free slot waits for
        // another message 1.
        for (int count = 0; count < giftCount; count++) {
            final LiveGiftItem item = giftItems.get(count);
            //item.getShowStatus不展示的不加载
            if (item != null && !item.getShowStatus()) {
                // peek, not poll: the head stays queued until bindGiftItem fills the slot or the
                // push is dropped.
                loadGiftEntity(item, giftQueue.peek());
                break;
            }
        }
    }

    private Subscriber giftSubscription;

    /**
     * Null pushes are ignored; every accepted push sends message 1 so a free slot picks it up.
     */
    public void addComment(final MqttPushLiveMsgEntity msgEntity) {
        if (msgEntity != null) {
            giftQueue.offer(msgEntity);
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        attached = false;
        if (giftSubscription != null && !giftSubscription.isUnsubscribed()) {
            giftSubscription.unsubscribe();
        }

        // Listeners are removed before cancel because cancel fires the end callbacks, which would
        // start another count step or bind step.
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }

        if (scaleUpAnimator != null) {
            scaleUpAnimator.removeAllListeners();
            scaleUpAnimator.cancel();
        }

        if (scaleDownAnimator != null) {
            scaleDownAnimator.removeAllListeners();
            scaleDownAnimator.cancel();
        }

        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        // removeCallbacksAndMessages(null) clears everything pending; nulling the handler stops
        // callbacks that check it from sending more.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
