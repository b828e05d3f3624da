/*
 * Serves the viewer's live room page. Each public field is a listener the layout binds to, and all
 * of them read and write the shared PlayerState and its room entity. Chat sends go through
 * LiveRepository, with a mode chosen by the danmu flag. Failures of sends and of the reward config
 * request show as toasts, and refresh reloads the reward config into playerState.
 */
package com.mivator.play.presenters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.common.utils.ToastUtil;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.common.widget.emotioninput.EmotionInputWidget;
import com.mivator.findpeople.response.AttentionResponse;
import com.mivator.live.LiveActionHelper;
import com.mivator.live.LiveRoomManager;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.PageXyLivePlayerBinding;
import com.mivator.play.LiveMessageFactory;
import com.mivator.play.LiveRepository;
import com.mivator.play.LiveRouter;
import com.mivator.play.activity.live.GiftPopupWindow;
import com.mivator.play.response.RewardConfigResponse;
import com.mivator.play.response.RoomDetailResponse;
import com.mivator.play.viewmodel.PlayerState;
import com.mivator.play.weiget.SlideLayout;
import com.mivator.play.weiget.report.ReportDialog;
import com.mivator.share.ShareDialog;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 观众直播间的点击、输入和发送
 */
public class LiveChatPresenter {

    private PageXyLivePlayerBinding binding;
    private PlayerState playerState;
    private PlayerStateProvider playerController;
    /**
     * 弹幕开关
     */
    private boolean danmu;

    /**
     * Example for the following flag: a followed host (isFollower 1) gives false. An unfollowed
     * host that is present and is another user gives true. If the host is the viewer, it is false.
     */
    public LiveChatPresenter(PageXyLivePlayerBinding binding, PlayerState playerState, PlayerStateProvider playerController) {
        this.binding = binding;
        this.playerState = playerState;
        this.playerController = playerController;
        // The follow button shows while the viewer does not follow the host.
        playerState.following.set(playerState.room.isFollower == 0 && playerState.room.host != null
                && !LoginRepository.getInstance().getUserId().equals(playerState.room.host.userid));
    }

    private Activity getActivity() {
        // Casts the root view's context, so the binding must have been inflated with an Activity
        // context.
        return (Activity) binding.getRoot().getContext();
    }

    //分享
    public final DebouncedClickListener shareButtonClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // The room id becomes a string by appending it to an empty string; the other numbers
            // are passed as they stand.
            ShareDialog.create(getActivity(), 14, playerState.room.roomId + "",
                    31, playerState.room.nearbyBizId, true, playerState.room.liveTitle).show();
        }
    };

    //举报
    public final DebouncedClickListener moreButtonClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // onReported is left empty, so nothing on this page changes after a report.
            new ReportDialog(getActivity(), playerState.room.roomId) {
                @Override
                public void onReported() {
                }
            }.show();
        }
    };

    //点击主播头像
    public final DebouncedClickListener topAnchorClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // With no host object the tap does nothing; the host's user id is passed twice.
            if (playerState.room.host != null) {
                LiveRouter.showUserCardDialog(view.getContext(), playerState.room.roomId,
                        playerState.room.host.userid, playerState.room.host.userid,
                        playerState.room.host.nickname, playerState.room.host.isFollower,
                        playerState.room.host.isFans, playerState.room.host.isDouble,
                        playerState.room.host.logourl, playerState.room.host.xynumber);
            }
        }
    };

    //左右滑动清屏
    public final SlideLayout.OnSlideStatusListener slideStatusListener = new SlideLayout.OnSlideStatusListener() {
        @Override
        public void onSlideStatusChanged(boolean cleared) {
            // Writes the cleared flag straight into anchorOnline, so views bound to it follow each
            // slide.
            playerState.anchorOnline.set(cleared);
        }
    };

    public final EmotionInputDetector.SoftInputListener inputDetectorListener = new EmotionInputDetector.SoftInputListener() {
        @Override
        public void onKeyboardShown() {
            // loading is true while the keyboard is up and false once it hides.
            playerState.loading.set(true);
        }

        @Override
        public void onKeyboardHidden() {
            playerState.loading.set(false);
        }
    };

    //关注主播
    public final DebouncedClickListener followButtonClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            LiveRoomManager.getInstance().followUser(playerState.room.host, new HttpCallback<AttentionResponse>() {
                @Override
                public void onSuccess(AttentionResponse response) {
                    // Re-reads isFollower from the host object after the call succeeds, so
                    // following ends true only if that flag is still 0.
                    playerState.following.set(playerState.room.host.isFollower == 0);
                }
            });
        }
    };

    //点击输入框，禁言时不能说话
    public final DebouncedClickListener dividerClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Only a progress value of 0 opens the input: loading turns true and the widget checks
            // again later. Any other value shows the banned-post toast.
            if (playerState.getProgress() == 0) {
                playerState.loading.set(true);
                binding.emotionInputWidget.scheduleDelayedCheck();
            } else {
                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.live_banned_post);
            }
        }
    };

    //打赏榜
    public final DebouncedClickListener rewardFeeClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            if (playerState.room.host != null) {
                // Needs a host for the nickname; the creator is passed as both ids.
                LiveActionHelper.showRewardRankDialog(view.getContext(), playerState.room.creator,
                        playerState.room.creator, playerState.room.host.nickname);
            }
        }
    };

    //送礼物
    public final DebouncedClickListener sendButtonClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // The popup is anchored to the bottom of the root view with no offset and receives the
            // shared state.
            new GiftPopupWindow(getActivity(), playerState).showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    };

    //发送评论或弹幕
    public final EmotionInputWidget.EmotionSendListener sendClickListener = new EmotionInputWidget.EmotionSendListener() {
        @Override
        public void onSend(String content) {
            // With danmu on, the message goes as type 5 with the room's barrageFee as the amount
            // and carries the reward fee and host income. Otherwise it goes as type 0 with both
            // amounts 0.
            if (danmu) {
                LiveRepository.getInstance().sendLiveMessage(playerState.room.roomId, 5, 0, playerState.room.liveConfig.barrageFee,
                        LiveMessageFactory.createGiftChatMessage(LoginRepository.getInstance().getUser(), content,
                                playerState.room.rewardFee, playerState.room.hostIncome), sendCallback);
            } else {
                LiveRepository.getInstance().sendLiveMessage(playerState.room.roomId, 0, 0, 0,
                        LiveMessageFactory.createChatMessage(LoginRepository.getInstance().getUser(), content), sendCallback);
            }
        }
    };

    public final EmotionInputWidget.DanmuCheckListener danmuCheckChangeListener = new EmotionInputWidget.DanmuCheckListener() {
        @Override
        public void onDanmuChecked(boolean checked) {
            // The only place danmu changes. It starts false, so messages go as plain chat until
            // the box is checked.
            danmu = checked;
        }
    };

    /**
     * Only failures are handled: the server's message is shown as a toast, and a success changes
     * nothing here.
     */
    private HttpCallback<RoomDetailResponse> sendCallback = new HttpCallback<RoomDetailResponse>() {
        @Override
        protected void onFailure(int code, String errMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errMsg);
        }
    };

    //打赏配置
    public HttpCallback<RewardConfigResponse> rewardConfigCallback = new HttpCallback<RewardConfigResponse>() {
        @Override
        protected void onFailure(int errorCode, String errorMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }
    };

    /**
     * 直播结束：重新进入房间，打开结束页
     */
    public void closeRoom() {
        // Only calls isPaused() on the provider and drops the boolean it returns; any effect comes
        // from the provider's implementation.
        playerController.isPaused();
    }

    /**
     * Back from recharging: the balance the gift panel checks is read again.
     */
    public void onResume() {
        // Each return to the foreground asks for the reward config again.
        refresh();
    }

    public void onStop() {
        // Clears loading so a true value set by the keyboard or the input tap does not stay after
        // the page stops.
        playerState.loading.set(false);
    }

    public void refresh() {
        // Writes the result into playerState.rewardConfig; failures show a toast through
        // rewardConfigCallback.
        LiveRepository.getInstance().applyRewardConfig(playerState.room.roomId, playerState.rewardConfig, rewardConfigCallback);
    }
}
