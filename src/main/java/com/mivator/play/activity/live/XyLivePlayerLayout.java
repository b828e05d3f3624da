/*
 * Runs the viewer side of a live room: it copies room, audience and reward configuration into a
 * PlayerState, wires a like counter and a click batcher to itself, and feeds pushed room messages
 * into the bound widgets. Likes take two paths: local taps go through onLikeClicked to the
 * batcher, whose onBatch sends the count to LiveRepository, and to the smooth counter, whose
 * onProgress writes likeNum back into the room; pushed totals go through updatePraiseCount. A
 * local "showInput" broadcast prefills the input with an @mention when posting is allowed.
 * initViews must run before the playback callbacks and release, which all use the binding.
 */
package com.mivator.play.activity.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import rx.subscriptions.CompositeSubscription;
import com.mivator.service.util.Logger;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.helper.GiftSoundPlayer;
import com.mivator.live_comment.LiveBigGiftQueueManager;
import com.mivator.live_comment.giftrain.GiftRainView;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.PageXyLivePlayerBinding;
import com.mivator.play.LiveRepository;
import com.mivator.play.activity.XyLivePlayerActivity;
import com.mivator.play.viewmodel.PlayerState;
import com.mivator.play.viewmodel.RoomDataState;
import com.mivator.play.counter.BatchListener;
import com.mivator.play.counter.ClickBatcher;
import com.mivator.play.counter.ProgressListener;
import com.mivator.play.counter.SmoothCounter;
import com.mivator.play.presenters.LiveChatPresenter;
import com.mivator.play.presenters.PlayerStateProvider;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.widget.LoadMoreWidget;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;
import com.mivator.xypush.live.LiveMsgDispatcher;
import com.mivator.xypush.live.LiveMsgListener;

import rx.Subscription;

import java.lang.ref.WeakReference;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 直播间布局。
 */
public class XyLivePlayerLayout extends FrameLayout implements BatchListener, ProgressListener, DanmakuLifecycle, LoadMoreWidget {

    /**
     * 定时提交赞间隔时间，单位：秒
     */
    public static int praiseInterval = 2;

    /**
     * Created in initViews over the binding, state and player controller; it closes the room on
     * push commands 6 and 14 and supplies the reward-config callback used in subscribeRoom.
     */
    private LiveChatPresenter controller;
    private XyLivePlayerActivity activity;
    /**
     * Given by the activity; push commands 7 and 8 call its blacklist hooks.
     */
    private PlayerStateProvider playerController;
    /**
     * data binding，主布局的控制器
     */
    private PageXyLivePlayerBinding binding;
    /**
     * 直播间状态
     */
    private PlayerState playerState;
    /**
     * Holds the reward-config request from subscribeRoom so release can unsubscribe it.
     */
    private CompositeSubscription rxManager = new CompositeSubscription();
    /**
     * 定时http提交的间隔
     */
    private ClickBatcher timer = new ClickBatcher();
    /**
     * 用户给主播点赞的动画
     */
    private SmoothCounter likeCounter = new SmoothCounter();
    /**
     * Created on the first command 4 message and released and nulled in release, so a later
     * message builds a new one.
     */
    private LiveBigGiftQueueManager commentLayout;
    /**
     * 比较赞数是否要播放爆炸动画
     */
    private int lastPraiseCount;
    /**
     * Added to slideLayout on the first explosion and removed again in removePraiseExplosion.
     */
    private GiftRainView praiseExplosionView;
    /**
     * Passed to each GiftRainView built for explosions; stopped and released in release.
     */
    private GiftSoundPlayer danmakuHelper;
    // -- mqtt 推送 --
    private LiveMsgListener pushListener = new LiveMsgListener() {
        @Override
        public void onMessage(int command, MqttPushLiveMsgEntity dataString) {
            // Messages are dropped once the hosting activity is destroyed, so no widget is touched
            // after that.
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
            // A liveRoomId of 0 passes this check, so such messages are handled for whichever room
            // is shown.
            if (dataString.liveRoomId != 0 && dataString.liveRoomId != playerState.room.roomId) {
                return;
            }
            // 添加主播
            dataString.setCreator(playerState.room.creator);
            // Each command value picks the widgets to update; values with no case, such as 12, 16
            // and 17, fall to default and are ignored.
            switch (command) {
                case 0:
                    binding.normalCommentWidget.showComment(dataString);
                    break;
                // A praise update also appears as a comment only when isClickPraise is 1.
                case 1:
                    updatePraiseCount(dataString);
                    if (dataString.isClickPraise == 1) {
                        binding.normalCommentWidget.showComment(dataString);
                    }
                    break;
                // Commands 2 and 3 both just reload the audience list.
                case 2:
                    binding.audienceWidget.onRefresh();
                    break;
                case 3:
                    binding.audienceWidget.onRefresh();
                    break;
                // A command 4 message is shown three ways: in the comment list, as a host income
                // update, and queued for the big-gift animation through showComment.
                case 4:
                    binding.normalCommentWidget.showComment(dataString);
                    updateHostIncome(dataString);
                    showComment(dataString);
                    break;
                case 5:
                    binding.danmakuWidget.setRoomInfo(dataString, playerState.room.host.userid, playerState.room.roomId);
                    updateHostIncome(dataString);
                    binding.normalCommentWidget.showComment(dataString);
                    break;
                // 停止播放
                case 6:
                case 14:
                    controller.closeRoom();
                    break;
                case 7:
                    playerController.onBlacklisted();
                    break;
                case 8:
                    playerController.onUnblacklisted();
                    break;
                case 9:
                    binding.normalCommentWidget.showComment(dataString);
                    break;
                // Commands 10 and 11 only act when userphone equals the logged-in user id;
                // progress 1 makes setShowinput refuse posting and 0 allows it again.
                case 10:
                    if (dataString.getUserphone().equals(LoginRepository.getInstance().getUserId()))
                        playerState.setProgress(1);
                    break;
                case 11:
                    if (dataString.getUserphone().equals(LoginRepository.getInstance().getUserId()))
                        playerState.setProgress(0);
                    break;
                // The comment is added evenReward times, so 3 adds three identical entries and 0
                // or less adds none, before the gift widget gets the message once.
                case 13:
                    int evenReward = dataString.getEvenReward();
                    for (int i = 0; i < evenReward; i++)
                        binding.normalCommentWidget.showComment(dataString);
                    Logger.d("SHF", "liveGiftWidget---" + dataString.getGiftName() + "---" + dataString.getEvenReward());
                    binding.giftWidget.addComment(dataString);
                    updateHostIncome(dataString);
                    break;
                case 15:
                    binding.rewardRankWidget.refreshRank();
                    break;
                // Commands 18 and 19 behave alike: the message opens a dialog only for the user
                // whose id matches userphone.
                case 18:
                    if (dataString.userphone.equals(LoginRepository.getInstance().getUserId())) {
                        SystemUtils.showTwoButtonDialog(activity, null, dataString.message, null);
                    }
                    break;
                case 19:
                    if (dataString.userphone.equals(LoginRepository.getInstance().getUserId())) {
                        SystemUtils.showTwoButtonDialog(activity, null, dataString.message, null);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Registered in the constructor and unregistered in release.
     */
    private ShowInputReceiver showInputReceiver;
    /**
     * Holds the layout only through a weak reference, so its registration with
     * LocalBroadcastManager does not by itself keep the layout reachable; once the layout is
     * collected, broadcasts are ignored.
     */
    private static class ShowInputReceiver extends BroadcastReceiver {
        WeakReference<XyLivePlayerLayout> layoutRef;
        public ShowInputReceiver(XyLivePlayerLayout layout) {
            this.layoutRef = new WeakReference<XyLivePlayerLayout>(layout);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if (layoutRef.get() != null) {
                // The "VALUE" extra is the name placed after @ in the input field.
                String string = intent.getStringExtra("VALUE");
                layoutRef.get().setShowinput(string);
            }
        }
    }
    /**
     * 显示评论弹框
     *
     * @param data
     */
    private void showComment(final MqttPushLiveMsgEntity data) {
        // The manager is reused for every later message until release discards it.
        if (commentLayout == null) {
            commentLayout = new LiveBigGiftQueueManager(getContext());
        }
        if (data != null) {
            // The message is queued first, then the animation listeners and the animation choice
            // are set up for that same message on the big-gift and gift-rain widgets.
            commentLayout.enqueue(data);
            // 开启队列管理器，做动画展示队列评论
            commentLayout.bindAnimListeners(binding.bigGiftWidget, binding.giftRainWidget, data);
            commentLayout.selectAnimByType(binding.bigGiftWidget, binding.giftRainWidget, data);
        }
    }
    /**
     * 更新赞的数量
     *
     * @param yanResponse
     */
    private void updatePraiseCount(MqttPushLiveMsgEntity yanResponse) {
        // With intervalCount above 0 the counter animates from the room's current likeNum toward
        // the pushed total, e.g. likeNum 40 and praiseCount 45 add 5 to the counter and raise 5
        // bubbles.
        if (yanResponse.intervalCount > 0) {
            likeCounter.setCurrent(playerState.room.likeNum);
            likeCounter.add(yanResponse.praiseCount - playerState.room.likeNum);
            binding.risingBubbleWidget.riseBubbles(yanResponse.praiseCount - playerState.room.likeNum);
        }
        if (playerState.room != null) {
            int praiseCount = yanResponse.getPraiseCount();
            int likeAnimationNum = playerState.room.likeAnimationNum;
            Log.d(TAG, "changePraiseCount==>likeAnimationNum=" + likeAnimationNum + ", praiseCount=" + praiseCount + ", mLastPraiseCount=" + lastPraiseCount);
            // An explosion needs a positive count, a positive likeAnimationNum and a count above
            // the last milestone; it plays when the count lands on an exact multiple or jumps by
            // more than one step.
            if (praiseCount > 0 && likeAnimationNum > 0 && praiseCount > lastPraiseCount) {
                if (praiseCount % likeAnimationNum == 0 || praiseCount - lastPraiseCount > likeAnimationNum) {
                    playPraiseExplosion();
                    // lastPraiseCount snaps down to the multiple reached: with likeAnimationNum
                    // 100 and last 100, a count of 250 plays (gap 150 > 100) and stores 200, while
                    // 150 plays nothing (not a multiple, gap only 50).
                    lastPraiseCount = (praiseCount / likeAnimationNum) * likeAnimationNum;
                }
            }
        }
    }

    /**
     * 更新主播收入
     *
     * @param dataString
     */
    private void updateHostIncome(MqttPushLiveMsgEntity dataString) {
        if (playerState.room != null) {
            int old = playerState.room.hostIncome;
            int now = dataString.hostIncome;
            // The stored income only ever rises; an equal or smaller pushed value leaves it
            // unchanged.
            if (now > old) {
                playerState.room.setHostIncome(now);
            }
        }
    }
    /**
     * 初始化输入框控件
     *
     */
    private void setupInputBar() {
        // The input widget watches the activity together with rlShowLayout.
        binding.emotionInputWidget.attachInputDetector(activity, binding.rlShowLayout);
        binding.emotionInputWidget.sendEmoticonVisibility(true);
        binding.emotionInputWidget.setEditHint(getContext().getResources().getString(R.string.say_something));
    }
    private void playPraiseExplosion() {
        Log.d(TAG, "playPraiseExplosionAnim==>");
        // Nothing plays when slideLayout is null.
        if (binding.slideLayout != null) {
            // A running explosion is stopped and the same view started again; the view is built
            // full-size and centred, and added to slideLayout only once.
            if (praiseExplosionView != null && praiseExplosionView.isRunning()) {
                praiseExplosionView.stop();
            }
            if (praiseExplosionView == null) {
                praiseExplosionView = new GiftRainView(getContext(), danmakuHelper);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                praiseExplosionView.setLayoutParams(lp);
                binding.slideLayout.addView(praiseExplosionView);
            }
            praiseExplosionView.start();
        }
    }
    private void removePraiseExplosion() {
        if (praiseExplosionView != null) {
            praiseExplosionView.release();
            // Released, removed and nulled, so the next playPraiseExplosion builds a fresh view.
            binding.slideLayout.removeView(praiseExplosionView);
            praiseExplosionView = null;
        }
    }
    private void showEnterTips() {
        // Each enter tip is wrapped as a local message of type 9 and only shown in the comment
        // list; nothing is sent.
        for (String tip : playerState.room.getEnterTips()) {
            MqttPushLiveMsgEntity msg = new MqttPushLiveMsgEntity();
            msg.type = 9;
            msg.message = tip;
            binding.normalCommentWidget.showComment(msg);
        }

    }
    public XyLivePlayerLayout(XyLivePlayerActivity activity, RoomDataState model, PlayerStateProvider controller) {
        super(activity);
        this.activity = activity;
        this.playerState = new PlayerState(model.room);
        playerState.room = model.room;
        playerState.audience = model.audience;
        playerState.rewardConfig = model.rewardConfig;
        this.playerController = controller;
        // Progress starts from the room's mute value, which setShowinput reads: only 0 allows
        // posting.
        playerState.progress = model.room.mute;
        // praiseInterval is static, so each new layout overwrites it for all instances; a
        // collectPraiseTime of 0 or less falls back to 2 seconds, and the batcher delay is that
        // value times 1000, e.g. 3 gives 3000 ms.
        praiseInterval = playerState.room.collectPraiseTime;
        if (praiseInterval <= 0) {
            praiseInterval = 2;
        }
        // 收赞的定时器
        timer.setDelay(praiseInterval * 1000);
        timer.setListener(this);
        // 点赞的浮动动画，点一下跳一下
        likeCounter.setProgressListener(this);
        // Registers pushListener with the shared dispatcher, so room messages reach this layout
        // from construction on.
        LiveMsgDispatcher.getInstance().addListener(pushListener);
        danmakuHelper = new GiftSoundPlayer(activity);
        registerShowInputReceiver();
    }
    private void registerShowInputReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("showInput");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
        showInputReceiver = new ShowInputReceiver(this);
        lbm.registerReceiver(showInputReceiver, filter);
    }
    private void setShowinput(String name) {
        // Posting needs progress 0; otherwise a banned toast is shown through the application
        // context and the input is left alone.
        if (playerState.getProgress() == 0) {
            // While loading, the input is not opened at once and the widget schedules a delayed
            // check instead; either way the text becomes "@" + name + " ", e.g. name x gives "@x
            // ".
            if (playerState.loading.get()) {
                // 加载中时
                binding.emotionInputWidget.scheduleDelayedCheck();
            } else {
                binding.emotionInputWidget.showInput();
            }
            String tip = "@" + name + " ";
            binding.emotionInputWidget.setEditText(tip);
        } else {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getResources().getString(R.string.live_banned_post));
        }
    }

    @Override
    public void initViews() {
        // 绑定主控制器
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.page_xy_live_player, this, true);
        // 动作控制器
        controller = new LiveChatPresenter(binding, playerState, playerController);
        if (playerState.room != null) {
            // Buffering is true only when nearbyBizTitle has text.
            playerState.buffering.set(!TextUtils.isEmpty(playerState.room.nearbyBizTitle));
        }
        // 点赞浮动动画下面的是个热区，用来点赞
        binding.risingBubbleWidget.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The bubble widget doubles as a like target: this runs on each touch event it is
                // given, not only on completed taps, and returning false leaves the event
                // unconsumed.
                onLikeClicked();
                return false;
            }
        });
        // 使用布局边界，指定UI状态，此时布局文件只使用一份
        binding.setViewModel(playerState);
        binding.setHandler(controller);
        binding.topAnchorWidget.bindAnchorWithAudience(playerState.room, playerState.audience, 1);
        binding.audienceWidget.bindData(playerState.room, playerState.audience);
        binding.yanRewardFeeWidget.bindData(playerState.room);
        binding.praiseCountWidget.setLiveInfo(playerState.room);
        binding.rewardRankWidget.setRewardData(playerState.room);
        binding.dianpingWidget.setDianpingData(playerState.room, true);
        // Runs after controller exists, since the reward-config request uses its callback.
        subscribeRoom();
        setupInputBar();
    }
    @Override
    public void onProgress(int likeNum) {
        // Called by likeCounter as it animates, so the room's likeNum follows the displayed value.
        playerState.room.setLikeNum(likeNum);
    }
    @Override
    public void pausePlayback() {
        binding.danmakuWidget.pauseDanmaku();
    }
    @Override
    public void onBatch(int count) {
        // Receives the number of taps collected by the batcher and sends it for this room with no
        // callback.
        LiveRepository.getInstance().sendLikeMessage(playerState.room.roomId, count, null);
    }
    @Override
    public void resumePlayback() {
        binding.danmakuWidget.resumeDanmaku();
        controller.onResume();
    }
    @Override
    public void stopPlayback() {
        binding.danmakuWidget.stop();
        controller.onStop();
    }
    @Override
    public void release() {
        // Resetting lastPraiseCount makes explosion milestones count from zero again.
        lastPraiseCount = 0;
        if (commentLayout != null) {//释放动画队列、管理器
            commentLayout.release();
            commentLayout = null;
        }
        rxManager.clear();
        binding.danmakuWidget.release();
        binding.giftWidget.release();
        binding.bigGiftWidget.release();
        binding.risingBubbleWidget.release();
        binding.giftRainWidget.release();
        removePraiseExplosion();
        binding.emotionInputWidget.release();
        binding.timeWidget.cancelTimer();
        // The receiver is only unregistered if it was registered, which the constructor always
        // does.
        if (showInputReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(showInputReceiver);
        }
        if (danmakuHelper != null) {
            danmakuHelper.stop();
            danmakuHelper.release();
        }
    }
    @Override
    public void resetState() {
        binding.audienceWidget.resetState();
    }

    /**
     * 订阅
     */
    public void subscribeRoom() {
        // 显示入场提示
        showEnterTips();
        // 申请红包高返配置
        Subscription rewardConfigRequest = LiveRepository.getInstance().applyRewardConfig(playerState.room.roomId, playerState.rewardConfig, controller.rewardConfigCallback);
        // Added to rxManager so release can unsubscribe the pending request.
        rxManager.add(rewardConfigRequest);
    }
    /**
     * 点赞按钮点击事件。
     */
    public void onLikeClicked() {
        // A tap counts once toward the next batch, and the counter animates from likeNum up by
        // one, which onProgress writes back.
        timer.increment();
        likeCounter.setCurrent(playerState.room.likeNum);
        likeCounter.add(1);
        binding.risingBubbleWidget.riseBubble();
    }

    public void refreshPresenter() {
        // Does nothing before initViews, while controller is still null.
        if (controller != null) {
            controller.refresh();
        }
    }
    private static final String TAG = XyLivePlayerLayout.class.getSimpleName();
}
