/*
 * Connects a live player screen to room requests and the chat push client. The player callback
 * dismisses loading and requests room entry on start or reload. The reply goes to
 * roomDetailCallback, which either connects the chat client for a valid room or reopens the room
 * route. Request subscriptions are collected so that release can cancel them and stop the chat
 * client. The control callback and the reward config callback drive the loading dialog, activity
 * navigation and the view model from other events.
 */
package com.mivator.play.presenters;

import android.app.Activity;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.main.databinding.LiveplayerLayoutBinding;
import com.mivator.play.LiveRepository;
import com.mivator.play.LiveRouter;
import com.mivator.play.LoadingDialogPresenter;
import com.mivator.play.response.RewardConfigResponse;
import com.mivator.play.response.RoomCreateResponse;
import com.mivator.play.viewmodel.RoomDataState;
import com.mivator.play.weiget.VideoPlayerWidget;
import com.mivator.widget.LoadMoreWidget;
import com.mivator.xypush.ChatRoomClient;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import com.mivator.service.util.Logger;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * 播放器相关监听
 */
public class PlayerListener {

    /**
     * The root view's context is cast to Activity, so the binding must be inflated from an
     * Activity.
     */
    private LiveplayerLayoutBinding hostView;
    private RoomDataState viewModel;
    private LoadingDialogPresenter playerControls;
    private LoadMoreWidget overlay;
    /**
     * Holds every enterRoom subscription made by the player callback, so release can cancel those
     * still pending.
     */
    private final CompositeSubscription commonManager;
    /**
     * Created lazily and reused across reloads until release clears it.
     */
    private ChatRoomClient pushClient;

    public PlayerListener(LiveplayerLayoutBinding hostView, RoomDataState viewModel, LoadingDialogPresenter playerControls) {
        Logger.d("XyPlayerListener");
        commonManager = new CompositeSubscription();
        this.hostView = hostView;
        this.viewModel = viewModel;
        this.playerControls = playerControls;
    }

    //开启聊天client
    private ChatRoomClient obtainPushClient(int roomId, IMqttActionListener iMqttActionListener) {
        // Once a client exists, the roomId and listener of later calls are ignored.
        if (pushClient == null) {
            pushClient = new ChatRoomClient(ThreadUtils.getAppContext(), roomId + "" , iMqttActionListener);
        }
        return pushClient;
    }

    //开启房间
    private void launchRoom() {
        // Reopens the live room route for the same room, passing the host logo resolved to a full
        // URL.
        LiveRouter.openLiveRoom((Activity) hostView.getRoot().getContext(), viewModel.room.roomId, ImageUrlUtils2.getUrl(viewModel.room.host.logourl));
    }

    //退出房间
    public void finishActivity() {
        ((Activity) hostView.getRoot().getContext()).finish();
    }


    /**
     * 播放器监听事件回调
     */
    public VideoPlayerWidget.PlayerCallback playerCallback = new VideoPlayerWidget.PlayerCallback() {
        @Override
        public void onStart() {
            playerControls.dismissLoading();
            viewModel.loading.set(true);
            // The reply is handled by roomDetailCallback, which subscribes to chat or reopens the
            // room.
            Subscription request = LiveRepository.getInstance().enterRoom(viewModel.room.roomId, roomDetailCallback);
            commonManager.add(request);
        }

        @Override
        public void onError() {
            Logger.d("onError");
            playerControls.showLoadingUntil(null);

        }

        @Override
        public void onReload() {
            Logger.d("onReload");
            playerControls.dismissLoading();
            // 重新进入房间
            viewModel.loading.set(true);
            Subscription request = LiveRepository.getInstance().enterRoom(viewModel.room.roomId, roomDetailCallback);
            commonManager.add(request);

        }

        @Override
        public void onBufferingStart() {
            Logger.d("onBufferingStartInfo");
            playerControls.showLoading();



        }

        @Override
        public void onBufferingEnd() {
            Logger.d("onBufferingEnd");
            playerControls.dismissLoading();
        }

        @Override
        public void onComplete() {

        }
    };

    public PlayerStateProvider controlCallback = new PlayerStateProvider() {

        @Override
        public boolean isFullScreen() {
            // Closes the hosting activity and reports false.
            finishActivity();
            return false;
        }

        @Override
        public boolean isPaused() {
            // Reopens the room route and reports true.
            launchRoom();
            return true;
        }

        @Override
        public boolean isSeekable() {
            playerControls.dismissLoading();
            return false;
        }

        @Override
        public boolean isBuffering() {
            playerControls.showStatusUntilError();
            return false;
        }

        // 主播暂离：显示暂离提示，回来后收起
        @Override
        public void onBlacklisted() {
            playerControls.showStatusUntilError();
        }

        @Override
        public void onUnblacklisted() {
            playerControls.dismissLoading();
        }
    };

    // MQTT 操作结果回调
    public IMqttActionListener mqttCallback = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            Logger.d("XyPlayerListener: iMqttActionListener:OnSucess");
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

        }
    };


    //打开房间并连接TCP服务器
    public HttpCallback<RoomCreateResponse> roomDetailCallback = new HttpCallback<RoomCreateResponse>() {
        @Override
        public void onSuccess(RoomCreateResponse response) {
            // Only a successful reply carrying a room whose roomStatus is 1 leads to the chat
            // subscription; any other reply reopens the room route.
            if (response.success && response.room != null && response.room.roomStatus == 1) {
                // 房间有效
                if (overlay != null) {
                    overlay.dismiss();
                }

                // 订阅房间
                ChatRoomClient chatRoomClient = obtainPushClient(viewModel.room.roomId, mqttCallback);
                // The client comes from obtainPushClient, so a reload after the first success
                // reconnects the same client instance.
                chatRoomClient.connectOnLogin();
            } else {
                // Same navigation as launchRoom.
                LiveRouter.openLiveRoom((Activity) hostView.getRoot().getContext(), viewModel.room.roomId, ImageUrlUtils2.getUrl(viewModel.room.host.logourl));
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // A network or server failure only shows the message as a long toast; the player state
            // is left unchanged.
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }
    };

    //打赏配置
    public HttpCallback<RewardConfigResponse> rewardConfigCallback = new HttpCallback<RewardConfigResponse>() {
        @Override
        public void onSuccess(RewardConfigResponse response) {
            if (response.success) {
                // Goes through RoomDataState.setRewardConfig, which copies into the existing
                // config object, so bound views keep their reference.
                viewModel.setRewardConfig(response.rewardConfig);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }
    };

    public void setOverlay(LoadMoreWidget overlay) {
        this.overlay = overlay;
    }

    public void release() {
        // clear unsubscribes the pending requests but leaves the composite usable, so the listener
        // can issue new requests afterwards.
        commonManager.clear();   // 释放已发起的请求
        if (pushClient != null) {
            pushClient.stop();
            // Nulling lets a later obtainPushClient build a fresh client.
            pushClient = null;
        }
    }


}
