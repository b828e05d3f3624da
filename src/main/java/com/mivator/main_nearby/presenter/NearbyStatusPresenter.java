/*
 * Keeps a screen's model and binding plus the callbacks that end a request for nearby posts. The
 * progress dialog is dismissed when the reply comes back either way, and a failure also shows its
 * description as a short toast. Cancelling the dialog unsubscribes every pending request.
 */
package com.mivator.main_nearby.presenter;

import android.content.DialogInterface;

import com.common.utils.ProgressDialogHelper;
import com.common.utils.ToastUtil;
import com.mivator.attention.response.TimeLineResponse;
import com.mivator.main.databinding.NearbyStatusBinding;
import com.mivator.main_nearby.model.NearbyStatusModel;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests and replies of the nearby posts page.
 */
public class NearbyStatusPresenter {
    private NearbyStatusModel model;
    private NearbyStatusBinding binding;
    /**
     * Public so that callers add their request subscriptions here. clear() unsubscribes them but
     * leaves the composite open, so later requests can still be added.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public NearbyStatusPresenter(NearbyStatusModel model, NearbyStatusBinding binding) {
        this.model = model;
        this.binding = binding;
    }

    /** Cancelling the progress dialog drops the request. */
    public DialogInterface.OnCancelListener progressCallback = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            subscriptions.clear();
        }
    };

    public HttpCallback<TimeLineResponse> statusCallback = new HttpCallback<TimeLineResponse>() {
        @Override
        public void onSuccess(TimeLineResponse response) {
            ProgressDialogHelper.getInstance(binding.getRoot().getContext()).dismiss();
        }

        @Override
        protected void onFailure(int code, String desc) {
            ProgressDialogHelper.getInstance(binding.getRoot().getContext()).dismiss();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), desc);
        }
    };
}
