/*
 * Drives the clicks of the live-close screen bound to LiveHostDoneLayoutBinding, reading room and
 * host data from the view model's liveClose. Back finishes the hosting Activity. The host avatar
 * either opens a live room for the signed-in host or follows the host for everyone else. The share
 * button opens a delete dialog: its confirm runs a room request, a loading view stays up until the
 * request ends, and deleteCallback then finishes the screen or shows a toast. The remaining
 * buttons each hand the room id to ShareHelper with a different pair of integer codes.
 */
package com.mivator.live.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.DefaultLoadingDialog;
import com.mivator.helper.ShareHelper;
import com.mivator.live.LiveActionHelper;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.EmptyResponse;
import com.mivator.live.viewmodel.LiveCloseViewModel;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveHostDoneLayoutBinding;
import com.mivator.play.LiveRouter;
import com.mivator.play.LoadingDialogPresenter;

import rx.Subscription;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BizDetailPresenter {

    private LiveCloseViewModel model;
    private LiveHostDoneLayoutBinding binding;

    private DefaultLoadingDialog loadingDialog;

    /**
     * The binding's root context must be an Activity, because initLoadingDialog casts it. The
     * loading dialog is created here once and reused by both deleteCallback branches.
     */
    public BizDetailPresenter(LiveCloseViewModel model, LiveHostDoneLayoutBinding binding) {
        this.model = model;
        this.binding = binding;

        initLoadingDialog();
    }


    public View.OnClickListener onBackClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            Activity activity = (Activity) binding.getRoot().getContext();
            activity.finish();
        }
    };

    public View.OnClickListener onHostClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Nothing happens when the host is unknown. The signed-in user id is the receiver of
            // equals, so getUserId must not return null here.
            if (model.liveClose.host != null) {
                String userId = LoginRepository.getInstance().getUserId();
                String hostId = model.liveClose.host.userid;
                if (userId.equals(hostId)) {
                    openDianpingDetail(v);
                } else {

                    // Following is requested only while isFollower is 0; any other value leaves
                    // the click without effect.
                    if (model.liveClose.isFollower == 0){
                        ViewBindingAdapters.follow(model.liveClose.host);
                    }
                }
            }
        }

    };

    public View.OnClickListener onShareClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            LiveRouter.showDeleteLiveDialog((Activity) binding.getRoot().getContext(), onDialogConfirm);
        }
    };

    public DialogInterface.OnClickListener onDialogConfirm = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The returned Subscription is handed to LoadingDialogPresenter, so its loading view
            // stays up until this request completes. The result arrives in deleteCallback.
            Subscription request = LiveRoomManager.getInstance().fetchLiveStatus(model.liveClose.roomId, deleteCallback);
            new LoadingDialogPresenter(binding.getRoot().getContext()).showLoadingUntil(request);
        }
    };


    private void openDianpingDetail(View v) {
        Activity activity = (Activity) v.getContext();
        LiveActionHelper.openLiveRoom(activity, null);
    }

    private void initLoadingDialog() {
        loadingDialog = DefaultLoadingDialog.create((Activity) binding.getRoot().getContext());
    }


    /**
     * Both outcomes dismiss loadingDialog. Success shows a toast and finishes the Activity;
     * failure shows the server message and keeps the screen open.
     */
    private HttpCallback<EmptyResponse> deleteCallback = new HttpCallback<EmptyResponse>() {
        @Override
        public void onSuccess(EmptyResponse response) {
            loadingDialog.dismiss();
            Activity activity = ((Activity) binding.getRoot().getContext());
            // The toast uses the application context, so it stays visible after the Activity
            // finishes on the next line.
            ToastUtil.showShortToast(ThreadUtils.getAppContext(),R.string.xy_delete_success);

            activity.finish();
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            loadingDialog.dismiss();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errMsg);

        }
    };

    public View.OnClickListener onReportClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The room id becomes a string by concatenation. These five handlers differ only in
            // the integer pair passed to share.
            ShareHelper.create((Activity) v.getContext()).share(model.liveClose.getRoomId()+"", 14,1,null);
        }
    };
    public View.OnClickListener onBlockClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ShareHelper.create((Activity) v.getContext()).share(model.liveClose.getRoomId()+"", 14,2,null);

        }
    };
    public View.OnClickListener onMuteClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ShareHelper.create((Activity) v.getContext()).share(model.liveClose.getRoomId()+"", 14,3,null);
        }
    };
    /**
     * Unlike the three handlers above, this one and onCancelClick are plain OnClickListeners, so
     * rapid repeated taps are not debounced.
     */
    public View.OnClickListener onFeedbackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareHelper.create((Activity) v.getContext()).share(model.liveClose.getRoomId()+"", 15,4,null);
        }
    };
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareHelper.create((Activity) v.getContext()).share(model.liveClose.getRoomId()+"", 15,5,null);

        }
    };

}
