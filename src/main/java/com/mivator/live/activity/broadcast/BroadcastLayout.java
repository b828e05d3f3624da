/*
 * Broadcaster-side live room view. The constructor builds a LiveSwitchViewModel from the room and
 * audience info and wires up the like counter and gift sounds. init() must run next, since it
 * inflates the binding every other method uses, creates the LiveRoomPanel, binds the widgets,
 * shows a loading dialog, registers for pushed live messages and posts the enter tips. Each
 * incoming message is routed by its numeric type to comment, gift, audience, rank or close
 * handling. release() tears the widgets down through the DanmakuLifecycle calls.
 */
package com.mivator.live.activity.broadcast;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivator.application.XYApplication;
import com.mivator.helper.GiftSoundPlayer;
import com.mivator.live.action.LiveRoomPanel;
import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live.viewmodel.LiveSwitchViewModel;
import com.mivator.live_comment.LiveBigGiftQueueManager;
import com.mivator.live_comment.giftrain.GiftRainView;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveBroadcastBinding;
import com.mivator.play.counter.ProgressListener;
import com.mivator.play.counter.SmoothCounter;
import com.mivator.widget.DanmakuLifecycle;
import com.common.widget.dialog.DefaultLoadingDialog;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;
import com.mivator.xypush.live.LiveMsgDispatcher;
import com.mivator.xypush.live.LiveMsgListener;

public class BroadcastLayout extends RelativeLayout implements ProgressListener,DanmakuLifecycle{

    private LiveBroadcastBinding binding;
    private LiveSwitchViewModel viewModel;
    private LiveRoomPanel panel;
    private DefaultLoadingDialog loadingDialog;
    private LiveBigGiftQueueManager bigGiftQueue;
    private GiftRainView giftRainWidget;
    private GiftSoundPlayer giftHelper;
    private LiveRoomHandler roomHandler;

    /**
     * Animates the like total; each step arrives in onProgress, which writes it to
     * createInfo.likeNum.
     */
    private SmoothCounter smoothCounter = new SmoothCounter();
    /**
     * Praise count at which the like animation last fired, rounded down to a multiple of
     * likeAnimationNum; release() resets it to 0.
     */
    private int lastPraiseMilestone;

    private LiveMsgListener msgListener = new LiveMsgListener() {
        @Override
        public void onMessage(int msgType, MqttPushLiveMsgEntity msg) {
            // Messages are dropped once the activity is destroyed or when they name another room;
            // a liveRoomId of 0 is accepted for any room.
            if (((Activity)getContext()).isDestroyed() || !(msg.liveRoomId == 0 || msg.liveRoomId == viewModel.createInfo.roomId)) {
                return;
            }
            // The room creator is stamped on each message before any widget sees it.
            msg.setCreator(viewModel.createInfo.creator);
            Log.d("XyLiveBroadcastLayout", "type="+msgType);
            switch (msgType) {
                case 0:
                    binding.normalCommentWidget.showComment(msg);
                    break;
                case 1:
                    handlePraise(msg);
                    if (msg.isClickPraise == 1) {
                        binding.normalCommentWidget.showComment(msg);
                    }
                    break;
                case 2:
                    binding.topAudienceWidget.onRefresh();
                    break;
                case 3:
                    binding.topAudienceWidget.onRefresh();
                    break;
                case 4:
                    binding.normalCommentWidget.showComment(msg);
                    updateHostIncome(msg);
                    showGiftAnimation(msg);
                    break;
                case 5:
                    updateHostIncome(msg);
                    binding.danmakuWidget.setRoomInfo(msg,viewModel.createInfo.host.userid,viewModel.createInfo.roomId);
                    binding.normalCommentWidget.showComment(msg);
                    break;
                case 6:
                case 14:
                    // Both closing types store the final audience total before the panel builds
                    // the close entity from the room id, message and current user.
                    viewModel.audienceInfo.setAudienceTotal(msg.audienceTotal);
                    panel.onLiveClosed(LiveCloseEntity.buildEntity(viewModel.createInfo.roomId,msg, LoginRepository.getInstance().getUser()));
                    break;
                case 9:
                    binding.normalCommentWidget.showComment(msg);
                    if ("1".equals(msg.poorNetwork)) {
                        Toast.makeText(getContext(), msg.popMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 13:
                    // This type shows the same comment getEvenReward() times, then adds it to the
                    // gift widget once and updates income.
                    int liveMsgSize = msg.getEvenReward();
                    for(int i=0;i<liveMsgSize;i++){
                        binding.normalCommentWidget.showComment(msg);
                    }
                    binding.giftWidget.addComment(msg);
                    updateHostIncome(msg);
                    break;
                case 15:
                    binding.rewardRankWidget.refreshRank();
                    break;
                default:
                    break;
            }
        }
    };

    public BroadcastLayout(Context context, LiveCreateEntity createInfo,
                           LiveAudienceEntity audienceInfo, LiveRoomHandler roomHandler,ObservableBoolean observableBoolean) {
        super(context);
        this.roomHandler = roomHandler;
        initViewModel(createInfo,audienceInfo,observableBoolean);
        smoothCounter.setProgressListener(this);
        giftHelper = new GiftSoundPlayer(context);
    }

    private void initViewModel(LiveCreateEntity createInfo, LiveAudienceEntity audienceInfo,ObservableBoolean observableBoolean) {
        viewModel = new LiveSwitchViewModel();
        viewModel.createInfo = createInfo;
        viewModel.audienceInfo = audienceInfo;
        viewModel.setVisibility(observableBoolean);

        // getContext() must be an XyLiveActivity; reconnecting is set only when its addCommentType
        // is 1.
        int addCommentType = ((XyLiveActivity) getContext()).getAddCommentType();
        viewModel.reconnecting.set(addCommentType == 1);

    }

    private void showGiftAnimation(MqttPushLiveMsgEntity msg) {
        // The big-gift queue is created on first use and dropped in release(), so a later gift
        // builds a fresh one.
        if (bigGiftQueue == null) {
            bigGiftQueue = new LiveBigGiftQueueManager(getContext());
        }
        bigGiftQueue.enqueue(msg);
        bigGiftQueue.selectAnimByType(binding.bigGiftWidget, binding.giftRainWidget, msg);
        bigGiftQueue.bindAnimListeners(binding.bigGiftWidget, binding.giftRainWidget, msg);
    }

    private void handlePraise(MqttPushLiveMsgEntity msg){
        // With a non-zero intervalCount, the counter is seeded with the current likeNum and
        // advanced by intervalCount, and the same number of bubbles rise.
        if (viewModel.createInfo != null && msg.intervalCount != 0) {
            smoothCounter.setCurrent(viewModel.createInfo.likeNum);
            smoothCounter.add(msg.intervalCount);
            binding.risingBubbleWidget.riseBubbles(msg.intervalCount);
        }
        if (viewModel.createInfo != null) {
            int praiseCount = msg.getPraiseCount();
            int likeAnimationNum = viewModel.createInfo.likeAnimationNum;
            // play the like animation each time the praise count passes another multiple of likeAnimationNum
            if (praiseCount>0&&likeAnimationNum>0 && praiseCount>lastPraiseMilestone
                    && (praiseCount%likeAnimationNum == 0
                    || praiseCount-lastPraiseMilestone > likeAnimationNum)) {
                playLikeAnimation();
                // The milestone rounds down to the last multiple. With likeAnimationNum 10 and
                // milestone 0, a count of 23 fires (23-0 > 10) and stores 20. A count of 27 then
                // does not fire (not a multiple, and 7 ≤ 10), while 30 fires and stores 30.
                lastPraiseMilestone = praiseCount/likeAnimationNum*likeAnimationNum;
            }
        }
    }

    private void updateHostIncome(MqttPushLiveMsgEntity msg){
        if (viewModel.createInfo != null) {
            int oldIncome = viewModel.createInfo.hostIncome;
            int newIncome = msg.hostIncome;
            // Income only grows: a stored 300 with an incoming 250 stays 300, so a late or
            // out-of-order message cannot lower it.
            if(newIncome>oldIncome){
                viewModel.createInfo.setHostIncome(newIncome);
            }
        }
    }

    private void playLikeAnimation() {
        if (binding.rootLayout != null) {
            // A running rain is stopped and restarted rather than layered. The view is built once,
            // full size and centered, and added to rootLayout.
            if(giftRainWidget!=null&&giftRainWidget.isRunning()){
                giftRainWidget.stop();
            }
            if (giftRainWidget == null) {
                giftRainWidget = new GiftRainView(getContext(), giftHelper);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.addRule(CENTER_IN_PARENT);
                giftRainWidget.setLayoutParams(params);
                binding.rootLayout.addView(giftRainWidget);
            }
            giftRainWidget.start();
        }
    }

    /**
     * Nulling the field lets the next playLikeAnimation build and attach a new view.
     */
    private void removeGiftRain(){
        if (giftRainWidget != null) {
            giftRainWidget.release();
            binding.rootLayout.removeView(giftRainWidget);
            giftRainWidget = null;
        }
    }

    private void showEnterTips() {
        // Each enter tip is shown as a locally built message of type 9.
        for (String tip : viewModel.createInfo.getEnterTips()) {
            MqttPushLiveMsgEntity entity = new MqttPushLiveMsgEntity();
            entity.type = 9;
            entity.message=tip;
            binding.normalCommentWidget.showComment(entity);
        }
    }

    @Override
    public void init() {
        // Inflation attaches the layout to this view; every method that touches binding needs
        // init() to have run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.page_xy_live_broadcast, this, true);
        panel = new LiveRoomPanel(binding,viewModel,roomHandler);
        binding.setLiveViewModel(viewModel);
        binding.setClickHandler(panel);
        binding.topAnchorWidget.bindAnchorWithAudience(viewModel.createInfo, viewModel.audienceInfo,0);
        binding.topAudienceWidget.bindData(viewModel.createInfo,viewModel.audienceInfo);
        binding.yanRewardFeeWidget.bindData(viewModel.createInfo);
        binding.praiseCountWidget.setLiveInfo(viewModel.createInfo);
        binding.rewardRankWidget.setRewardData(viewModel.createInfo);
        binding.dianpingWidget.setDianpingData(viewModel.createInfo,false);
        loadingDialog = new DefaultLoadingDialog(binding.getRoot().getContext());
        loadingDialog.show();
        // From here on, pushed live messages reach msgListener.
        LiveMsgDispatcher.getInstance().addListener(msgListener);
        showEnterTips();
    }

    @Override
    public void onProgress(int progress) {
        // Called by smoothCounter for each counting step.
        viewModel.createInfo.setLikeNum(progress);
    }

    @Override
    public void pause() {
        binding.danmakuWidget.pause();
    }

    @Override
    public void resume() {
        binding.danmakuWidget.resume();
    }

    @Override
    public void stop() {
        binding.danmakuWidget.stop();
    }

    @Override
    public void release() {
        // Resetting the milestone makes the next session's like animations count from zero.
        lastPraiseMilestone = 0;
        if(bigGiftQueue!=null){
            bigGiftQueue.release();
            bigGiftQueue = null;
        }
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        binding.danmakuWidget.release();
        binding.giftWidget.release();
        binding.bigGiftWidget.release();
        binding.normalCommentWidget.release();
        binding.risingBubbleWidget.release();
        binding.giftRainWidget.release();
        binding.timeWidget.cancelTimer();
        // The separately added rain view is released and detached after the bound widgets.
        removeGiftRain();
        XYApplication.noOp(getContext(),binding.danmakuWidget);
        if(giftHelper!=null){
            giftHelper.release();
        }
    }
}
