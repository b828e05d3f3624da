/*
 * Shows the room's top three reward senders. setRewardData tags each entry with the host and room,
 * and the view model holds the room entity. refreshRank asks LiveRoomManager for fresh ranking
 * using the view model's host id and room id, which setHostUserId and setRoomId supply.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivator.service.util.Logger;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.RewardRankResponse;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.viewmodel.LiveRewardViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveRewardRankWidgetBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

/**
 * 功能: 直播间打赏排名前三
 */

public class LiveRewardRankWidget extends LinearLayout {
    private LiveRewardViewModel viewModel;
    private LiveRewardRankWidgetBinding binding;

    public LiveRewardRankWidget(Context context) {
        super(context);
        initViews();
    }

    public LiveRewardRankWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveRewardRankWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.live_reward_rank_widget, this, true);

        viewModel = new LiveRewardViewModel();
        binding.setViewModel(viewModel);
    }

    public void setRewardData(LiveCreateEntity liveEntity) {
        // Every top-three entry gets the room's creator as host id and its room id; rewardTopThree
        // must not be null.
        for (int i = 0; i < liveEntity.rewardTopThree.size(); ++i) {
            liveEntity.rewardTopThree.get(i).setHostUserId(liveEntity.creator);
            liveEntity.rewardTopThree.get(i).setRoomId(liveEntity.roomId);
        }
        // This sets only the entity; the view model's hostUserId and roomId come from the separate
        // setters.
        viewModel.entity = liveEntity;
    }

    public void setHostUserId(String creator) {
        if (viewModel != null) {
            viewModel.hostUserId = creator;
        }
    }

    public void setRoomId(int liveId) {
        if (viewModel != null) {
            viewModel.roomId = liveId;
        }
    }

    /**
     * Needs setRewardData first, since it reads viewModel.entity. The result is only logged.
     */
    public void refreshRank() {
        // The host id and room id passed here are whatever the setters last stored, not the
        // entity's own fields.
        LiveRoomManager.getInstance().loadRanking(viewModel.hostUserId, viewModel.roomId, viewModel.entity.rewardTopThree, rankCallback);
    }

    private HttpCallback<RewardRankResponse> rankCallback = new HttpCallback<RewardRankResponse>() {
        // Failures are ignored; the shown ranking stays as it was.
        @Override
        public void onFailure(int statusCode, String msg) {
        }

        @Override
        public void onSuccess(RewardRankResponse rsp) {
            Logger.d("SHF", "refreshRank--rsp---" + rsp.toString());
        }

    };
}
