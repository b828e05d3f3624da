/*
 * Plays one full-screen big-gift effect at a time, each followed by a repeating banner naming the
 * sender. startLiveGiftRain stores the queue manager, message queue and gift and posts message 5.
 * The handler then checks that the widget is idle and loads the sender's logo. After the load it
 * polls the message, builds the effect view picked by the gift's isAnimat and posts 6 to start it.
 * The effect's start callback fades the layer background in and runs banner cycles through message
 * 9. Its end callback fades the background out, and animRunnable then removes the view and posts
 * 12 to finish. The handler, animType, animTimes and animViews are the shared state, and onDestroy
 * stops all of it.
 */
package com.mivator.live_comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.service.util.Logger;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live_comment.util.LiveMessageQueue;
import com.mivator.live_comment.giftrain.FerrariFleetLayout;
import com.mivator.live_comment.giftrain.GiftCruiseLayout;
import com.mivator.live_comment.giftrain.GoldRainView;
import com.mivator.live_comment.giftrain.LoveRainLayout;
import com.mivator.live_comment.giftrain.PorscheFleetLayout;
import com.mivator.live_comment.giftrain.RocketLayout;
import com.mivator.live_comment.giftrain.SatelliteGiftLayout;
import com.mivator.live_comment.giftrain.SeaHeartLayout;
import com.mivator.live_comment.giftrain.StarRainLayout;
import com.mivator.live_comment.giftrain.VillaLayout;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveGiftRainWidgetBinding;
import com.mivator.play.LiveRouter;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import rx.Subscriber;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.LinkedList;

/**
 * Title: LiveGiftRainWidget <br>
 * Description: 主要用于播放不同的礼物动效，一次只播放一个特效。 <br>
 */
public class LiveGiftRainWidget extends RelativeLayout implements DanmakuLifecycle {

    /**
     * Cleared first in onDestroy. The handler ignores every message once it is false, so no effect
     * or banner step runs after teardown.
     */
    private boolean active = true;
    //动画layer
    private RelativeLayout animLayer;
    /**
     * Banner holding the sender logo and the description text. It is faded in and out repeatedly
     * while an effect plays and set to GONE by finishRainDesAnim.
     */
    private RelativeLayout desLayout;
    private LiveGiftRainWidgetBinding binding;
    private ImageView giftImage;
    private TextView descText;
    //消息队列
    private LiveMessageQueue taskSource;
    //描述动画已播放次数
    private int animTimes = 0;

    //礼物
    private LiveGiftEntity giftEntity;
    /**
     * Push message being shown. It is set in startGiftAnim and read by the banner for the sender
     * name, the gift name and the user card opened on tap.
     */
    private MqttPushLiveMsgEntity pushEntity;

    //动画View
    private LinkedList<View> animViews = new LinkedList<>();
    /**
     * Each effect field is null unless that effect is on the animation layer. The play method
     * creates it lazily, and the matching clear method stops it, detaches it and nulls it, so
     * every effect run gets a new instance.
     */
    private GoldRainView goldRain;
    private LoveRainLayout loveRain;
    private VillaLayout villa;
    private PorscheFleetLayout porsche;
    private FerrariFleetLayout ferrari;
    private GiftCruiseLayout cruise;

    private SeaHeartLayout seaHeart;
    private SatelliteGiftLayout satellite;
    private RocketLayout rocket;

    private StarRainLayout starRain;
    private ObjectAnimator fadeInAnim;
    private ObjectAnimator fadeOutAnim;
    private AnimatorSet animSet;
    /**
     * Its isIdle() result is one of the conditions getLiveGiftRainTask checks before starting a
     * new effect.
     */
    private LiveBigGiftQueueManager taskQueue;
    /**
     * Kept so onDestroy can unsubscribe and stop a pending logo load from starting an effect.
     */
    private Subscriber logoSubscription;
    /**
     * Gets onAnimStart when an effect type is set in setAnimType, and onAnimEnd after the view is
     * removed and the banner finished.
     */
    private LiveBigGiftQueueManager.GiftAnimListener animListener;

    //当前动画类型：1爱心气泡 2黄金雨 3星光雨 4火箭 5卫星 6海洋之心 7别墅 8保时捷车队 9法拉利车队 10豪华游轮
    private int animType;

    /**
     * Background-colour animators on the animation layer. They are kept in fields so onDestroy can
     * strip their listeners and cancel them.
     */
    private ObjectAnimator bgFadeInAnim;
    private ObjectAnimator bgFadeOutAnim;

    /**
     * State machine driven by message codes: 5 checks for a new task, 6 starts the chosen effect,
     * 9 runs one banner cycle or ends the banner, and 12 finishes the effect. The no-argument
     * Handler binds to the looper of the thread that builds the widget. onDestroy sets the field
     * to null, which is why callers check it first.
     */
    private volatile Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!active) {
                return;
            }
            switch (msg.what) {
                case 5://检查新增动画任务
                    getLiveGiftRainTask();
                    break;

                // Dispatches on animType to the view created just before in the play method. The
                // null checks skip the call if that view was cleared in the meantime. Types 4, 5,
                // 6, 7 and 10 get giftEntity here, while the others got it at construction.
                case 6://播放动画
                    if (animType == 2) {
                        if (null != goldRain) {
                            goldRain.start();
                        }
                    } else if (animType == 1) {
                        if (null != loveRain) {
                            loveRain.loadGift();
                        }
                    } else if (animType == 3) {
                        if (null != starRain) {
                            starRain.startRain();
                        }
                    } else if (animType == 4) {
                        if (null != rocket) {
                            rocket.show(giftEntity);
                        }
                    } else if (animType == 5) {
                        Log.d("LiveGiftRainWidget", "msg...add sate...mSatelliteLayout==null ? " + (satellite == null));
                        if (null != satellite) {
                            satellite.show(giftEntity);
                        }
                    } else if (animType == 6) {
                        if (null != seaHeart) {
                            seaHeart.show(giftEntity);
                        }
                    } else if (animType == 7) {
                        if (null != villa) {
                            villa.showVilla(giftEntity);
                        }
                    } else if (animType == 8) {
                        if (null != porsche) {
                            porsche.loadFleet();
                        }
                    } else if (animType == 9) {
                        if (null != ferrari) {
                            ferrari.show();
                        }
                    } else if (animType == 10) {
                        if (null != cruise) {
                            cruise.showGift(giftEntity);
                        }
                    }
                    break;

                // Each type has a cap on banner cycles. One cycle is a 500 ms fade-in plus a 500
                // ms fade-out that then posts 9 again. For type 2 the cap is 6, so animTimes runs
                // 0→6 over about 6 s, and the seventh message finds 6 < 6 false and ends the
                // banner. Types outside 1–10 never play a cycle.
                case 9://播放描述信息
                    boolean shouldPlayed = false;
                    if (animType == 2 && animTimes < 6) {
                        //黄金雨
                        shouldPlayed = true;
                    } else if (animType == 1 && animTimes < 7) {
                        //热恋气泡
                        shouldPlayed = true;
                    } else if (animType == 3 && animTimes < 8) {
                        //星光雨
                        shouldPlayed = true;
                    } else if (animType == 7 && animTimes < 6) {
                        //别墅
                        shouldPlayed = true;
                    } else if (animType == 5 && animTimes < 10) {
                        //卫星
                        shouldPlayed = true;
                    } else if (animType == 4 && animTimes < 11) {
                        //火箭
                        shouldPlayed = true;
                    } else if (animType == 6 && animTimes < 16) {
                        //海洋之心
                        shouldPlayed = true;
                    } else if (animType == 8 && animTimes < 11) {
                        //保时捷
                        shouldPlayed = true;
                    } else if (animType == 9 && animTimes < 14) {
                        //法拉利
                        shouldPlayed = true;
                    } else if (animType == 10 && animTimes < 12) {
                        //豪华游轮
                        shouldPlayed = true;
                    }

                    if (shouldPlayed) {
                        animTimes++;
                        Log.d("LiveGiftRainWidget",
                                "pppp====handler msg...PLAY_LIVE_GIFT_RAIN_FADE_ANIM_MSG==>playLiveGiftRainDesAnim==>mCurLiveGiftRainAnimTimes=" + animTimes);
                        playRainDesAnim();
                    } else {
                        Log.d("LiveGiftRainWidget",
                                "ffff====handler msg...PLAY_LIVE_GIFT_RAIN_FADE_ANIM_MSG==>finishLiveGiftRainDesAnim==>mCurLiveGiftRainAnimTimes=" + animTimes);
                        finishRainDesAnim();
                    }

                    break;

                // Posted by animRunnable after the effect view has been removed, so the banner and
                // listener finish only after the layer is empty.
                case 12://播放结束消息
                    onLiveGiftRainAnimEnd();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Passed to every effect view built by the play methods. onStart fades the background in and
     * posts the first banner message. onEnd starts the background fade-out, whose end posts
     * animRunnable for cleanup.
     */
    private LiveAnimListener animCallback = new LiveAnimListener() {
        @Override
        public void onStart() {
            Log.d("LiveGiftRainWidget", "LiveGiftRainWidget...onAnimationStart=================================");
            fadeInBackground(animLayer);
            if (handler != null) {
                handler.sendEmptyMessage(9);
            }
        }


        @Override
        public void onEnd() {
            Log.d("LiveGiftRainWidget", "LiveGiftRainWidget...onAnimationEnd======================================");

            fadeOutBackground(animLayer);
        }
    };

    /**
     * Removes the view for the current animType, which leaves animViews empty so
     * getLiveGiftRainTask's view check can pass again. It then posts 12 to finish the banner and
     * notify the listener.
     */
    private Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            if (animType == 2) {
                clearGoldRain();
            } else if (animType == 1) {
                clearLoveRain();
            } else if (animType == 3) {
                clearStarRain();
            } else if (animType == 4) {
                clearRocket();
            } else if (animType == 5) {
                Log.d("LiveGiftRainWidget", "liveGiftRainAnimEnd...remove sate...");

                clearSatellite();
            } else if (animType == 6) {
                clearSeaHeart();
            } else if (animType == 7) {
                clearVilla();
            } else if (animType == 8) {
                clearPorsche();
            } else if (animType == 9) {
                clearFerrari();
            } else if (animType == 10) {
                clearCruise();
            }
            handler.sendEmptyMessage(12);
        }
    };

    /**
     * All three constructors only inflate the layout through initView. The queue, gift and manager
     * arrive later through startLiveGiftRain.
     */
    public LiveGiftRainWidget(Context context) {
        super(context);
        initView();
    }

    public LiveGiftRainWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveGiftRainWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The same steps as the other clear methods: stop the view, detach it from the animation
     * layer, drop it from animViews and null the field so the next villa effect builds a fresh
     * view. It does nothing when villa is null.
     */
    private void clearVilla() {
        if (villa != null) {
            villa.release();
            animLayer.removeView(villa);
            if (animViews.contains(villa)) {
                animViews.remove(villa);
            }
            villa = null;
        }
    }

    /**
     * The cruise view is stopped with cancelAnimations instead of release. Everything else matches
     * the other clear methods.
     */
    private void clearCruise() {
        if (cruise != null) {
            cruise.cancelAnimations();
            animLayer.removeView(cruise);
            if (animViews.contains(cruise)) {
                animViews.remove(cruise);
            }
            cruise = null;
        }
    }

    private void clearFerrari() {
        if (ferrari != null) {
            ferrari.release();
            animLayer.removeView(ferrari);
            if (animViews.contains(ferrari)) {
                animViews.remove(ferrari);
            }
            ferrari = null;
        }
    }

    private void clearPorsche() {
        if (porsche != null) {
            porsche.release();
            animLayer.removeView(porsche);
            if (animViews.contains(porsche)) {
                animViews.remove(porsche);
            }
            porsche = null;
        }
    }


    /**
     * The listener is told first. animType must then be assigned before scheduleAnimMsg, because
     * the delay and the later message 6, message 9 and animRunnable all dispatch on it.
     */
    private void setAnimType(int animType) {
        if (animListener != null) {
            animListener.onAnimStart();
        }
        this.animType = animType;
        scheduleAnimMsg();
    }

    /**
     * 描述信息的背景淡入动画
     *
     * @param view 执行背景色动画的view.
     */
    private void fadeInBackground(View view) {
        // ArgbEvaluator blends each colour channel from translucent to the banner background over
        // 1000 ms. No listener is attached, so nothing waits for this fade to end.
        if (view != null) {
            Log.d("LiveGiftRainWidget", "fadeInBackgroundAnim==>");

            bgFadeInAnim = ObjectAnimator.ofObject(view,
                    "backgroundColor", new ArgbEvaluator(),
                    getResources().getColor(R.color.translucent), getResources().getColor(R.color.danmuku_bg));
            bgFadeInAnim.setDuration(1000);
            bgFadeInAnim.start();
        }
    }

    /**
     * The effect starts only after the sender's logo loads into the banner image (resized to 150,
     * circle-cropped with a 4 dp value). On an error it is logged and the effect starts without
     * the logo.
     */
    private void loadGiftLogo(final MqttPushLiveMsgEntity entity) {
        // Both onNext and onError remove the queue head with poll and pass it to startGiftAnim.
        // The message that getLiveGiftRainTask only peeked is therefore consumed here, whatever
        // the load outcome.
        logoSubscription = new Subscriber() {
            @Override
            public void onNext(Object o) {
                Logger.i("LiveGiftRainWidget","getUserLogoObservable==>onNext...");
                startGiftAnim(taskSource.poll());
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("LiveGiftRainWidget","getUserLogoObservable==>onError...get big rain gift fail! " + e.getMessage());
                startGiftAnim(taskSource.poll());
            }

            @Override
            public void onCompleted() {
                Logger.i("LiveGiftRainWidget","getUserLogoObservable==>onCompleted...");
            }
        };
        // dip2px turns the 4 dp corner value into pixels for the screen density. The loaded image
        // is shown in giftImage, inside the banner.
        GlideImageLoader.load(ThreadUtils.getAppContext(),ImageLoader.buildRoundRequest(ThreadUtils.getAppContext(), ImageUrlUtils2.getSizedUrl(entity.getUserlogo(), "150"),
                DensityUtility.dip2px(getContext(), 4.0F)),giftImage).subscribe(logoSubscription);
    }

    /**
     * 描述信息的背景淡出动画
     *
     * @param view 执行背景色动画的view.
     */
    @SuppressWarnings("deprecation")
    private void fadeOutBackground(View view) {
        Log.d("LiveGiftRainWidget", "fadeOutBackgroundAnim==>");
        // With a null view no animator runs and animRunnable is not posted for this end.
        if (null == view) {
            return;
        }
        bgFadeOutAnim = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(),
                this.getResources().getColor(R.color.danmuku_bg),
                this.getResources().getColor(R.color.translucent));
        bgFadeOutAnim.setDuration(1000);
        bgFadeOutAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // Cleanup is posted only after the 1000 ms fade-out ends, so the effect view stays on
            // the layer until the background is back to translucent.
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("LiveGiftRainWidget", "fadeOutBackgroundAnim==>onAnimationEnd================");
                if (handler != null) {
                    handler.post(animRunnable);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        bgFadeOutAnim.start();
    }

    /**
     * A null message, such as an empty queue at poll time, does nothing. The message's giftType
     * must equal giftEntity.giftNo, or it returns without playing. isAnimat then picks the effect:
     * for example 7 calls playVillaAnim, which sets animType 7. Values outside 1–10 play nothing.
     */
    private void startGiftAnim(MqttPushLiveMsgEntity pushLiveMsgEntity) {
        if(pushLiveMsgEntity != null){
            pushEntity = pushLiveMsgEntity;
            Log.d("LiveGiftRainWidget", "startLiveGiftRainAnim==>entity.giftType=" + pushLiveMsgEntity.giftType);
            if (giftEntity.giftNo != pushLiveMsgEntity.giftType) {
                return;
            }

            if (giftEntity.isAnimat == 1) {
                //热恋气泡
                playLoveRainAnim();
            } else if (giftEntity.isAnimat == 2) {
                //黄金雨
                playGoldRainAnim();
            } else if (giftEntity.isAnimat == 3) {
                //星光雨
                playStarRainAnim();
            } else if (giftEntity.isAnimat == 4) {
                //火箭
                playRocketAnim();
            } else if (giftEntity.isAnimat == 5) {
                //卫星
                playSatelliteAnim();
            } else if (giftEntity.isAnimat == 6) {
                //海洋之心
                playSeaHeartAnim();
            } else if (giftEntity.isAnimat == 7) {
                //别墅
                playVillaAnim();
            } else if (giftEntity.isAnimat == 8) {
                //保时捷车队
                playPorscheFleetAnim();
            } else if (giftEntity.isAnimat == 9) {
                //法拉利车队
                playFerrariFleetAnim();
            } else if (giftEntity.isAnimat == 10) {
                //豪华游轮
                playCruiseAnim();
            }
        }
    }

    private void initView() {
        // Passing this with attach set to true makes the inflated layout the widget's children.
        // The binding then hands out the container, header, logo and text views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_gift_rain_widget, this, true);
        animLayer = binding.liveGiftRainContainer;
        desLayout = binding.headerLayout;
        giftImage = binding.userLogo;
        descText = binding.description;
    }

    /**
     * 播放法拉利车队动画
     */
    private void playFerrariFleetAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftFerrariFleetAnim==>");
        // An existing view is reused. Otherwise a new one is built with the application context,
        // added to the layer and registered in animViews, which keeps getLiveGiftRainTask from
        // starting another effect until it is cleared.
        if (ferrari == null) {
            ferrari = new FerrariFleetLayout(getContext().getApplicationContext(), animCallback, giftEntity);
            animLayer.addView(ferrari);
            animViews.add(ferrari);
        }
        setAnimType(9);
    }

    /**
     * The context is cast to Activity, so the widget must be created with an Activity context for
     * this check to run.
     */
    private void getLiveGiftRainTask() {
        // Starts a new effect only when the activity is alive, a message is waiting, no effect
        // view is on the animation layer, and the queue manager reports idle. The head message is
        // only peeked here; it is polled once the user logo load finishes or fails.
        if (!((Activity) getContext()).isDestroyed() && !taskSource.isEmpty() && (null == animViews || animViews.size() <= 0) && taskQueue.isIdle()) {
            loadGiftLogo(taskSource.peek());
        }
    }

    private void playPorscheFleetAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftPorscheFleetAnim==>");
        // Like the Ferrari fleet, this view receives giftEntity at construction, and message 6
        // then calls loadFleet with no arguments.
        if (porsche == null) {
            porsche = new PorscheFleetLayout(getContext().getApplicationContext(), animCallback, giftEntity);
            animLayer.addView(porsche);
            animViews.add(porsche);
        }
        setAnimType(8);
    }

    private void playCruiseAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftCruiseAnim==>");
        // The cruise view is built without the gift. Message 6 passes giftEntity later through
        // showGift, after the 200 ms delay.
        if (cruise == null) {
            cruise = new GiftCruiseLayout(getContext().getApplicationContext(), animCallback);
            animLayer.addView(cruise);
            animViews.add(cruise);
        }
        setAnimType(10);
    }

    /**
     * 播放海洋之心动画
     */
    private void playSeaHeartAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftSeaHeartAnim==>");
        // Built without the gift, as with satellite, villa and rocket. The gift is passed when
        // message 6 calls show.
        if (seaHeart == null) {
            seaHeart = new SeaHeartLayout(getContext().getApplicationContext(), animCallback);
            animLayer.addView(seaHeart);
            animViews.add(seaHeart);
        }
        setAnimType(6);
    }

    /**
     * 播放卫星动画
     */
    private void playSatelliteAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftSatelliteAnim...mSatelliteLayout == null ? " + (satellite == null));

        // Satellite uses the same lazy create-and-register steps. Its banner cap is 10 cycles.
        if (satellite == null) {
            satellite = new SatelliteGiftLayout(getContext().getApplicationContext(), animCallback);
            animLayer.addView(satellite);
            animViews.add(satellite);
        }
        setAnimType(5);
    }

    /**
     * 播放别墅动画
     */
    private void playVillaAnim() {
        Logger.i("LiveGiftRainWidget", "playLiveGiftVillaAnim....");
        // The villa view receives the gift through showVilla when message 6 arrives.
        if (villa == null) {
            villa = new VillaLayout(getContext().getApplicationContext(), animCallback);
            animLayer.addView(villa);
            animViews.add(villa);
        }
        setAnimType(7);
    }

    /**
     * 播放火箭动画
     */
    private void playRocketAnim() {
        Logger.i("LiveGiftRainWidget", "playLiveGiftRocketAnim....");
        // The rocket receives the gift through show when message 6 arrives. Its banner cap is 11
        // cycles.
        if (rocket == null) {
            rocket = new RocketLayout(getContext().getApplicationContext(), animCallback);
            animLayer.addView(rocket);
            animViews.add(rocket);
        }
        setAnimType(4);
    }

    /**
     * 播放星光雨动画
     */
    private void playStarRainAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftStarRainAnim==>");
        // Star rain, gold rain and love rain get giftEntity at construction and start without a
        // delay in scheduleAnimMsg.
        if (starRain == null) {
            starRain = new StarRainLayout(getContext().getApplicationContext(), animCallback, giftEntity);
            animLayer.addView(starRain);
            animViews.add(starRain);
        }
        setAnimType(3);
    }

    /**
     * 播放爱心气泡动画
     */
    private void playLoveRainAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftLoveRainAnim==>");
        // Love rain's banner cap is 7 cycles, and message 6 starts it with loadGift.
        if (loveRain == null) {
            loveRain = new LoveRainLayout(getContext().getApplicationContext(), animCallback, giftEntity);
            animLayer.addView(loveRain);
            animViews.add(loveRain);
        }
        setAnimType(1);
    }

    /**
     * 播放黄金雨动画
     */
    private void playGoldRainAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftGoldRainAnim==>");
        // Gold rain is started by start() on message 6. Its banner cap is 6 cycles.
        if (goldRain == null) {
            goldRain = new GoldRainView(getContext().getApplicationContext(), animCallback, giftEntity);
            animLayer.addView(goldRain);
            animViews.add(goldRain);
        }
        setAnimType(2);
    }


    /**
     * Runs one banner cycle. The banner is drawn on a hardware layer during the alpha fades, and
     * the fade-out end switches it back to no layer.
     */
    private void playRainDesAnim() {
        Log.d("LiveGiftRainWidget", "playLiveGiftRainDesAnim==>");
        desLayout.clearAnimation();
        desLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
        desLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        desLayout.setVisibility(View.VISIBLE);

        if (null != pushEntity) {
            String name = pushEntity.username;
            // Names longer than six characters are cut. For example "abcdefghi" becomes
            // "abcdef...", followed by "赠送" and the gift name.
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
            String rainContent = name + "赠送" + pushEntity.giftName;
            descText.setText(rainContent);

            // ACTION_DOWN opens the sender's user card. Returning true consumes every touch on the
            // banner, so nothing beneath it receives them.
            desLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (null != pushEntity) {
                                LiveRouter.showUserCardDialog(view.getContext(),pushEntity.liveRoomId,pushEntity.userphone,pushEntity.creator,pushEntity.getUsername(),0,0,0,pushEntity.getUserlogo(), ThreadUtils.getAppContext().getString(R.string.null_text));

                            }
                            break;
                    }
                    return true;
                }
            });
        }


        PropertyValuesHolder fadeInValues = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder fadeOutValues = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        fadeInAnim = ObjectAnimator.ofPropertyValuesHolder(desLayout, fadeInValues);
        fadeInAnim.setDuration(500);
        fadeInAnim.setInterpolator(new LinearInterpolator());

        fadeOutAnim = ObjectAnimator.ofPropertyValuesHolder(desLayout, fadeOutValues);
        fadeOutAnim.setDuration(500);
        fadeOutAnim.setInterpolator(new LinearInterpolator());
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != desLayout) {
                    desLayout.setLayerType(LAYER_TYPE_NONE, null);
                }

                if (handler != null) {
                    handler.sendEmptyMessage(9);
                }
            }
        });

        // The fade-in and fade-out play in sequence for a 1000 ms cycle. Only the fade-out has a
        // listener, and its end posts 9 so the handler can count the next cycle or stop.
        animSet = new AnimatorSet();
        animSet.playSequentially(fadeInAnim, fadeOutAnim);
        animSet.start();
    }

    /**
     * Hides the banner and stops the running cycle. Listeners are removed before each cancel so
     * the fade-out end listener cannot post another 9. animTimes resets to zero for the next
     * effect, and any 9 already queued is dropped.
     */
    private void finishRainDesAnim() {
        Log.d("LiveGiftRainWidget", "finishLiveGiftRainDesAnim==>");

        if (desLayout != null) {
            desLayout.setVisibility(View.GONE);
        }

        if (null != fadeInAnim) {
            fadeInAnim.removeAllListeners();
            fadeInAnim.cancel();
        }

        if (null != fadeOutAnim) {
            fadeOutAnim.removeAllListeners();
            fadeOutAnim.cancel();
        }

        if (null != animSet) {
            animSet.removeAllListeners();
            animSet.cancel();
        }
        animTimes = 0;

        if (handler != null) {
            handler.removeMessages(9);
        }
    }

    /**
     * Types 1–3 start at once. Types 4–10 start after 200 ms. Any other value posts nothing, so
     * the effect never starts.
     */
    private void scheduleAnimMsg() {
        long timeDelay = 0;
        if (animType == 2 || animType == 1 ||
                animType == 3) {
            if (handler != null) {
                handler.sendEmptyMessage(6);
            }
        } else if (animType == 4 || animType == 5 ||
                animType == 6 || animType == 7 ||
                animType == 10) {
            timeDelay = 200L;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(6, timeDelay);
            }
        } else if (animType == 8 || animType == 9) {
            timeDelay = 200L;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(6, timeDelay);
            }
        }
    }

    /**
     * Nothing here posts 5. Within this class only startLiveGiftRain does, so the next effect
     * waits for another call to it.
     */
    private void onLiveGiftRainAnimEnd() {
        Log.d("LiveGiftRainWidget", "liveGiftRainAnimEnd==>");
        finishRainDesAnim();

        if (null != animListener) {
            animListener.onAnimEnd();
        }
    }

    private void clearGoldRain() {
        if (null != goldRain) {
            goldRain.release();
            animLayer.removeView(goldRain);
            if (animViews.contains(goldRain)) {
                animViews.remove(goldRain);
            }
            goldRain = null;
        }
    }

    private void clearLoveRain() {
        if (null != loveRain) {
            loveRain.release();
            animLayer.removeView(loveRain);
            if (animViews.contains(loveRain)) {
                animViews.remove(loveRain);
            }
            loveRain = null;
        }
    }

    /**
     * Star rain is stopped with destroy instead of release. The remaining steps match the other
     * clear methods.
     */
    private void clearStarRain() {
        if (null != starRain) {
            starRain.destroy();
            animLayer.removeView(starRain);
            if (animViews.contains(starRain)) {
                animViews.remove(starRain);
            }
            starRain = null;
        }
    }

    private void clearSeaHeart() {
        if (null != seaHeart) {
            seaHeart.release();
            animLayer.removeView(seaHeart);
            if (animViews.contains(seaHeart)) {
                animViews.remove(seaHeart);
            }
            seaHeart = null;
        }
    }

    private void clearSatellite() {
        if (null != satellite) {
            satellite.release();
            animLayer.removeView(satellite);
            if (animViews.contains(satellite)) {
                animViews.remove(satellite);
            }
            satellite = null;
        }
    }

    private void clearRocket() {
        if (null != rocket) {
            rocket.release();
            animLayer.removeView(rocket);
            if (animViews.contains(rocket)) {
                animViews.remove(rocket);
            }
            rocket = null;
        }
    }

    /**
     * Of the lifecycle hooks, only onDestroy does any work. Show, hide, pause and resume are
     * empty.
     */
    @Override
    public void onShow() {
    }

    /**
     * Each call replaces the manager, the message queue and the gift that messages must match.
     * Message 5 runs the start check on the handler's thread instead of inline.
     */
    public void startLiveGiftRain(LiveBigGiftQueueManager queueManager, LiveMessageQueue taskSource, LiveGiftEntity giftEntity) {
        taskQueue = queueManager;
        this.taskSource = taskSource;
        this.giftEntity = giftEntity;
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * active is cleared first so queued messages are ignored. The logo subscription is then
     * dropped so its callbacks cannot start an effect. Every effect view is removed and the banner
     * is stopped. The background animators have their listeners removed before cancel, so the
     * fade-out cannot post animRunnable. Finally all pending callbacks and messages are dropped
     * and the handler is nulled.
     */
    @Override
    public void onDestroy() {
        active = false;
        if(logoSubscription != null && !logoSubscription.isUnsubscribed()){
            logoSubscription.unsubscribe();
        }
        clearGoldRain();
        clearLoveRain();
        clearStarRain();
        clearRocket();
        clearSatellite();
        clearSeaHeart();
        clearVilla();
        clearPorsche();
        clearFerrari();
        clearCruise();
        if (null != animViews && animViews.size() > 0) {
            animViews.clear();
            animViews = null;
        }
        finishRainDesAnim();

        if (null != bgFadeInAnim) {
            bgFadeInAnim.removeAllListeners();
            bgFadeInAnim.cancel();
        }

        if (null != bgFadeOutAnim) {
            bgFadeOutAnim.removeAllListeners();
            bgFadeOutAnim.cancel();
        }

        if (handler != null) {
            handler.removeCallbacks(animRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The widget does not consume touches itself, so they pass to views beneath it unless a child,
     * such as the banner, takes them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * This listener receives onAnimStart in setAnimType and onAnimEnd in onLiveGiftRainAnimEnd.
     */
    public void setLiveGiftRainAnimListener(LiveBigGiftQueueManager.GiftAnimListener animListener) {
        this.animListener = animListener;
    }
}
