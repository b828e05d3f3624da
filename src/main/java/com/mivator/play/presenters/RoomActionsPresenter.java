/*
 * Serves the playback page's taps and slide. Every listener reads the room from the shared
 * CreateRoomState, so once refresh replaces the room, all later taps use the new one. The binding
 * is only used to hide or show showLayout.
 */
package com.mivator.play.presenters;

import android.app.Activity;
import android.view.View;

import com.mivator.live.LiveActionHelper;
import com.mivator.live.LiveNetManager;
import com.mivator.live.response.LiveCreateLogResponse;
import com.mivator.main.databinding.PageXyLivePlaybackBinding;
import com.mivator.play.LiveRouter;
import com.mivator.play.viewmodel.CreateRoomState;
import com.mivator.play.weiget.SlideLayout;
import com.mivator.play.weiget.report.ReportDialog;
import com.mivator.share.ShareDialog;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

/**
 * 回放页的点击：分享、举报、打赏榜、主播资料，滑动清屏
 */
public class RoomActionsPresenter {

    private PageXyLivePlaybackBinding binding;
    private CreateRoomState viewModel;

    public RoomActionsPresenter(PageXyLivePlaybackBinding binding, CreateRoomState viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    public DebouncedClickListener onClickOKAndFinish = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Opens the share dialog with the room id as a string, plus the room's nearby id and
            // title.
            ShareDialog.create((Activity) view.getContext(), 14, viewModel.room.roomId + "",
                    31, viewModel.room.nearbyBizId, true, viewModel.room.liveTitle).show();
        }
    };

    public DebouncedClickListener onClickReport = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // onReported is empty, so the page does not change after a report.
            new ReportDialog(view.getContext(), viewModel.room.roomId) {
                @Override
                public void onReported() {
                }
            }.show();
        }
    };

    public DebouncedClickListener onClickRank = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Without a host object the tap does nothing; the creator is passed as both ids.
            if (viewModel.room.host != null) {
                LiveActionHelper.showRewardRankDialog(view.getContext(), viewModel.room.creator,
                        viewModel.room.creator, viewModel.room.host.nickname);
            }
        }
    };

    public DebouncedClickListener onClickHost = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // A missing host skips the dialog; the host's user id is passed twice.
            if (viewModel.room.host != null) {
                LiveRouter.showUserCardDialog(view.getContext(), viewModel.room.roomId,
                        viewModel.room.host.userid, viewModel.room.host.userid,
                        viewModel.room.host.nickname, viewModel.room.host.isFollower,
                        viewModel.room.host.isFans, viewModel.room.host.isDouble,
                        viewModel.room.host.logourl, viewModel.room.host.xynumber);
            }
        }
    };

    public SlideLayout.OnSlideStatusListener onTabChange = new SlideLayout.OnSlideStatusListener() {
        @Override
        public void onSlideStatusChanged(boolean cleared) {
            // INVISIBLE rather than GONE keeps the layout's space, so the page does not shift
            // while cleared.
            binding.showLayout.setVisibility(cleared ? View.INVISIBLE : View.VISIBLE);
        }
    };

    public void onResume() {
        // The room is read again each time the page comes back to the foreground.
        refresh();
    }

    /**
     * Reads the room again (likes, gifts, audience) into the shown entity.
     */
    public void refresh() {
        // Passes no callback and false. The shown entity is swapped through setRoom only when the
        // reply reports success; otherwise the old room stays.
        LiveNetManager.requestLiveInfo(viewModel.room.roomId, null, false)
                .subscribe(new rx.functions.Action1<LiveCreateLogResponse>() {
                    @Override
                    public void call(LiveCreateLogResponse response) {
                        if (response.success) {
                            viewModel.setRoom(response.createResult);
                        }
                    }
                });
    }
}
