/*
 * Shows a list of reasons from a string array. On a pick it reports the room to the server, or,
 * when built with a user, sends that user's id and the reason through ShareApi.addBlack. Either
 * success leads to reported, which toasts and calls the subclass's onReported; a failure only
 * toasts the server message. Which request runs depends only on whether user is null.
 */
package com.mivator.play.weiget.report;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.common.utils.ToastUtil;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.play.LiveRepository;
import com.mivator.play.response.RoomEnterResponse;
import com.mivator.share.ShareApi;
import com.mivator.share.callback.BlackResultCallback;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Asks for a reason and reports a live room, or a user; onReported follows a report the server took.
 */
public abstract class ReportDialog {
    private final Context context;
    private final int roomId;
    private final User user;

    public ReportDialog(Context context, int roomId) {
        this.context = context;
        this.roomId = roomId;
        // A null user marks this dialog as one that reports the room.
        this.user = null;
    }

    public ReportDialog(Context context, User user, int type) {
        this.context = context;
        // roomId stays 0 here and is not read on the user path; the type argument is not stored.
        this.roomId = 0;
        this.user = user;
    }

    public abstract void onReported();

    public void show() {
        final String[] reasons = context.getResources().getStringArray(R.array.dialog_report_item);
        new AlertDialog.Builder(context).setTitle(R.string.live_complaint).setItems(reasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the position of the tapped item, so it indexes the same array that
                // filled the list.
                report(reasons[which]);
            }
        }).show();
    }

    private void report(String reason) {
        if (user == null) {
            LiveRepository.getInstance().reportLive(roomId, reason, new HttpCallback<RoomEnterResponse>() {
                @Override
                public void onSuccess(RoomEnterResponse response) {
                    reported();
                }

                @Override
                public void onFailure(int code, String message) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
                }
            });
        } else {
            // The user path sends only the user's id and the chosen reason.
            ShareApi.addBlack(user.getUserid(), reason, new HttpCallback<BlackResultCallback>() {
                @Override
                public void onSuccess(BlackResultCallback response) {
                    reported();
                }

                @Override
                public void onFailure(int code, String message) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
                }
            }).subscribe();
        }
    }

    private void reported() {
        ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.report_success);
        // onReported runs only after a successful response and never on failure.
        onReported();
    }
}
