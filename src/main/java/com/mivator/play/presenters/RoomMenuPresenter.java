/*
 * Holds the click listeners of the live end page, each tied to the activity and LiveRoomHolder
 * given to the constructor; state.room is read only when a click fires. Back finishes the activity
 * and follow follows state.room.host. chatListener opens the delete dialog and, on confirm, sends
 * fetchLiveStatus for the room with deleteCallback, which toasts and finishes the activity on
 * success or toasts the server message on failure. The five ShareClick fields share the room
 * through ShareHelper and differ only in the share type they pass.
 */
package com.mivator.play.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.common.utils.ToastUtil;
import com.mivator.helper.ShareHelper;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.EmptyResponse;
import com.mivator.main.R;
import com.mivator.play.LiveRouter;
import com.mivator.play.viewmodel.LiveRoomHolder;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 直播结束页的点击：返回、关注主播、分享到各渠道，主播自己的回放可删除
 */
public class RoomMenuPresenter {

    private Activity activity;
    private LiveRoomHolder state;

    public RoomMenuPresenter(Activity activity, LiveRoomHolder state) {
        this.activity = activity;
        this.state = state;
    }

    public View.OnClickListener backListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            activity.finish();
        }
    };

    public View.OnClickListener followListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // state.room must be set by the time of the click; null is passed as the callback, so
            // no result comes back here.
            LiveRoomManager.getInstance().followUser(state.room.host, null);
        }
    };

    public View.OnClickListener chatListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            LiveRouter.showDeleteLiveDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request runs only from the dialog's confirm listener, never straight
                    // from the click.
                    LiveRoomManager.getInstance().fetchLiveStatus(state.room.roomId, deleteCallback);
                }
            });
        }
    };

    /**
     * Each field differs only in the share type its ShareClick carries, from 1 to 5.
     */
    public View.OnClickListener giftIconListener = new ShareClick(1);
    public View.OnClickListener shareListener = new ShareClick(2);
    public View.OnClickListener muteListener = new ShareClick(3);
    public View.OnClickListener liveListener = new ShareClick(4);
    public View.OnClickListener giftButtonListener = new ShareClick(5);

    /**
     * Shares the room to one channel: 1 WeChat, 2 Moments, 3 Weibo, 4 QQ, 5 Qzone.
     */
    private class ShareClick extends DebouncedClickListener {
        private final int shareType;

        ShareClick(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public void onSafeClick(View view) {
            // The int room id becomes a string through concatenation; 14 and null are the same for
            // every channel.
            ShareHelper.create(activity).share(state.room.roomId + "", 14, shareType, null);
        }
    }

    private HttpCallback<EmptyResponse> deleteCallback = new HttpCallback<EmptyResponse>() {
        @Override
        public void onSuccess(EmptyResponse response) {
            ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.xy_delete_success);
            activity.finish();
        }

        @Override
        protected void onFailure(int code, String errMsg) {
            // On failure the page stays open and shows the server's message.
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errMsg);
        }
    };
}
