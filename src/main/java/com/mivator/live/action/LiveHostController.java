/*
 * Drives the host side of a live broadcast, from room creation to shutdown. The liveEventCallback
 * handler creates the room, shares it and toggles camera features. closeCallback receives the
 * creation result and, on success, swaps in a BroadcastLayout and starts the camera stream, the
 * heartbeat and the push client. controlPanelListener maps status codes to starting or cancelling
 * the close timer and to revealing the camera. canClose, shouldClose and the exit confirmation all
 * end in finishLive, while onDestroyLive tears down subscriptions, the pending request and the
 * camera.
 */
package com.mivator.live.action;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.common.base.activity.BaseLiveActivity;
import com.common.utils.ActivityIntentUtil;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.DialogUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.DefaultLoadingDialog;
import com.mivator.helper.ShareHelper;
import com.mivator.live.LiveActionHelper;
import com.mivator.live.LiveCloseTimer;
import com.mivator.live.LiveHeartBeat;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.activity.LiveHostDoneActivity;
import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.activity.broadcast.BroadcastLayout;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.live.response.LiveCreateResponse;
import com.mivator.live.viewmodel.LiveCreateViewModel;
import com.mivator.live.weiget.LiveStatusListener;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.XyLiveBinding;
import com.mivator.share.ShareSession;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import com.mivator.service.util.Logger;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 直播视图需要的上下文
 */

public class LiveHostController {
    /**
     * Holds the room-creation subscription so that onDestroyLive can cancel it with clear().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final BaseLiveActivity activity;
    private final LiveCreateViewModel roomContext;
    private final XyLiveBinding liveView;
    private final LiveHeartBeat liveService;
    private final LiveCloseTimer playerController;
    /**
     * Loading dialog set in isAllowed and dismissed by either branch of closeCallback. It stays
     * null until a creation request starts, which is why both branches check it first.
     */
    private DefaultLoadingDialog exitDialog;

    //回调
    public LiveRoomHandler liveEventCallback = new LiveRoomHandler() {
        // Reports the room id held in the view model as the room state.
        @Override
        public int getRoomState() {
            return roomContext.liveCreate.getRoomId();
        }

        @Override
        public boolean isAllowed(String title) {
            // The title is written into liveCreate before the request, because that same object is
            // sent to createLiveRoom and is later read for sharing.
            roomContext.liveCreate.setLiveTitle(title);
            exitDialog = DefaultLoadingDialog.create((Activity) liveView.getRoot().getContext());
            exitDialog.show();
            // The result arrives in closeCallback. Adding the subscription lets onDestroyLive
            // cancel a creation still in flight.
            Subscription request =
                    LiveRoomManager.getInstance().createLiveRoom(roomContext.liveCreate, roomContext.host, closeCallback);
            subscriptions.add(request);
            return true;
        }

        @Override
        public boolean isAccepted(int style) {
            ShareHelper shareHelper = ShareHelper.create((Activity) liveView.getRoot().getContext());
            // style selects the third argument to shareWithFlag: 0 gives 1, 1 gives 2, 2 gives 4
            // and 3 gives 5. Any other style shares nothing and returns false. Every branch passes
            // 14, the room id as a string, the title and the host id.
            if (style == 0) {
                shareHelper.shareWithFlag(roomContext.liveCreate.getRoomId() + "",
                        14, 1,
                        roomContext.liveCreate.liveTitle,
                        roomContext.host.id);
            } else if (style == 1) {
                shareHelper.shareWithFlag(roomContext.liveCreate.getRoomId() + "",
                        14, 2,
                        roomContext.liveCreate.liveTitle,
                        roomContext.host.id);
            } else if (style == 2) {
                shareHelper.shareWithFlag(roomContext.liveCreate.getRoomId() + "",
                        14, 4,
                        roomContext.liveCreate.liveTitle,
                        roomContext.host.id);
            } else if (style == 3) {
                shareHelper.shareWithFlag(roomContext.liveCreate.getRoomId() + "",
                        14, 5,
                        roomContext.liveCreate.liveTitle,
                        roomContext.host.id);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public boolean isBlocked(String par) {
            ShareHelper shareHelper = ShareHelper.create((Activity) liveView.getRoot().getContext());
            // Shares the room to the logged-in user, passing par through unchanged alongside the
            // room id, the title and the host id.
            User user = LoginRepository.getInstance().getUser();
            shareHelper.shareToUser(roomContext.liveCreate.roomId, user, par,
                    roomContext.liveCreate.liveTitle, roomContext.host.id);
            return true;
        }

        @Override
        public boolean canClose(LiveCloseEntity closeEntity) {
            // canClose finishes with isExpired false and shouldClose with true. The flag travels
            // on as the forced-stop value for the close screen or the notification.
            finishLive(closeEntity, false);
            return true;
        }

        @Override
        public boolean shouldClose(LiveCloseEntity closeEntity) {
            finishLive(closeEntity, true);
            return true;
        }

        @Override
        public boolean isRecording() {
            // These three handler methods return whatever the camera view reports after toggling
            // beauty, switching camera and toggling the torch, in that order.
            return liveView.cameraView.toggleBeauty();
        }

        @Override
        public boolean isReady() {
            return liveView.cameraView.switchCamera();
        }

        @Override
        public boolean isPaused() {
            return liveView.cameraView.toggleTorch();
        }

    };

    public LiveStatusListener controlPanelListener = new LiveStatusListener() {
        @Override
        public void onLiveStatusChanged(int status) {
            // Status 0 cancels the close timer and 1 starts it. Status 2 removes the cover image
            // from startLayout and makes the camera preview visible. Any other value is ignored.
            switch (status) {
                case 0:
                    playerController.cancelCloseTimer();
                    break;
                case 1:
                    playerController.startCloseTimer();
                    break;
                case 2:
                    liveView.startLayout.removeView(liveView.coverImage);
                    liveView.cameraView.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };

    public DialogInterface.OnClickListener exitConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed before finishLive finishes the activity. The close entity is
            // built from the current room, audience and user, and isExpired is false, as for
            // canClose.
            dialog.dismiss();
            LiveCloseEntity closeEntity = LiveCloseEntity.buildEntity(roomContext.liveCreate, roomContext.audience, LoginRepository.getInstance().getUser());
            finishLive(closeEntity, false);
        }
    };
    public HttpCallback<LiveCreateResponse> closeCallback = new HttpCallback<LiveCreateResponse>() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Both results first dismiss the loading dialog if it is showing.
            if (exitDialog != null && exitDialog.isShowing())
                exitDialog.dismiss();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), errorMessage);
            // With errorCode -1 the host stays on the current screen after the toast. Any other
            // error code finishes the activity.
            if (-1 != errorCode) {
                ((Activity) liveView.getRoot().getContext()).finish();
            }
            Log.d("XyLiveListener", errorMessage);
        }

        @Override
        public void onSuccess(LiveCreateResponse response) {
            if (exitDialog != null && exitDialog.isShowing())
                exitDialog.dismiss();
            // Replaces the content of containerLayout with a BroadcastLayout that is handed
            // liveEventCallback. Only after this are the stream, the heartbeat for the new room id
            // and the push connection started.
            activity.removeLiveViews(liveView.containerLayout);
            activity.addLiveView(liveView.containerLayout, new BroadcastLayout(liveView.getRoot().getContext(),
                    roomContext.liveCreate, roomContext.audience, liveEventCallback, roomContext.loading));
            liveView.cameraView.startStream();
            liveService.startHeartBeat(roomContext.liveCreate.getRoomId());
            roomContext.pushClient.connectOnLogin();
        }
    };

    public LiveHostController(BaseLiveActivity activity, XyLiveBinding liveView, LiveCreateViewModel roomContext, LiveHeartBeat liveService, LiveCloseTimer playerController) {
        this.activity = activity;
        this.liveView = liveView;
        this.roomContext = roomContext;
        this.liveService = liveService;
        this.playerController = playerController;
        // Registers liveEventCallback with the close timer. Every collaborator must be non-null,
        // because the callbacks dereference them without checks.
        this.playerController.setActivity(liveEventCallback);
    }

    /**
     * Heartbeat and push are stopped first, on every path. A close summary is produced only while
     * the camera is streaming. Otherwise the stream is stopped and the activity finishes with
     * nothing shown.
     */
    private boolean finishLive(LiveCloseEntity entity, boolean isExpired) {
        liveService.stopHeartBeat();
        roomContext.pushClient.stop();

        if (liveView.cameraView.isStreaming()) {
            Context context = liveView.getRoot().getContext();
            // In the background the close screen is not opened directly. Instead a notification
            // carries the close entity and the isExpired flag as extras, and tapping it opens
            // LiveHostDoneActivity.
            if (ActivityIntentUtil.isAppBackground(context)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
                Intent i = new Intent();
                i.setClass(ThreadUtils.getAppContext(), LiveHostDoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_CLOSE_ENTITY", entity);
                bundle.putBoolean("EXTRA_BOOLOE_IS_FOCESTOP", isExpired);
                i.putExtras(bundle);
                //点击跳转事件
                PendingIntent localPendingIntent1 = PendingIntent.getActivity(ThreadUtils.getAppContext(), 0, i, 0);
                android.app.Notification notify3 = new android.app.Notification.Builder(context)
                        .setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.xy_zhibo_over))
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentIntent(localPendingIntent1).build();
                // FLAG_AUTO_CANCEL removes the notification once it is tapped. The fixed id 0
                // means a later close replaces any notification posted earlier by this code.
                notify3.flags |= Notification.FLAG_AUTO_CANCEL;
                manager.notify(0, notify3);
            } else {
                LiveActionHelper.openLiveCloseActivity((Activity) liveView.getRoot().getContext(), entity, isExpired);
            }
        }

        // Runs whether or not a summary was launched, so every call ends with the stream stopped
        // and the activity finished.
        liveView.cameraView.stopStream();
        ((Activity) liveView.getRoot().getContext()).finish();

        return true;
    }

    /**
     * 直播提示关闭
     */
    public void confirmExit() {
        // The root view's context is cast to Activity, so the binding must be inflated with an
        // Activity context. Confirming the dialog runs exitConfirmListener.
        Activity context = (Activity) liveView.getRoot().getContext();
        DialogUtils.showConfirmDialogFromContext(context, context.getString(R.string.common_prompt),
                context.getString(R.string.sure_exit_live), exitConfirmListener).show();
    }

    //关闭直播
    public boolean onDestroyLive() {
        Logger.d("XyLiveListener", "XyLiveListener---onDestryLive");
        // Cancels pending subscriptions, stops push and heartbeat, and cancels requests registered
        // with closeCallback. The camera is released last.
        subscriptions.clear();
        roomContext.pushClient.stop();
        liveService.stopHeartBeat();
        HttpRequestHelper.cancel(closeCallback);
        liveView.cameraView.release();
        return true;
    }

    public void reportDuration() {
        ShareHelper shareHelper = ShareHelper.create((Activity) liveView.getRoot().getContext());
        User user = LoginRepository.getInstance().getUser();
        // Sends the elapsed seconds since ShareSession's start time as a decimal string using
        // integer division, so 125400 ms gives "125". Unlike isBlocked, it passes nearbyBizId in
        // the position where isBlocked passes the host id.
        shareHelper.shareToUser(roomContext.liveCreate.roomId, user,
                (System.currentTimeMillis() - ShareSession.getStartTime()) / (1000) + "",
                roomContext.liveCreate.liveTitle, roomContext.liveCreate.nearbyBizId);
    }
}
