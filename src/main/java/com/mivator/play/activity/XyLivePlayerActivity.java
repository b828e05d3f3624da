/*
 * Plays a live stream. initLayout fills a RoomDataState from the Intent and wraps it in a
 * PlayerListener. handleIntent then lays the room page over the player and starts the room's live
 * address. The room page gets the listener's controlCallback so it can act on the player, and the
 * lifecycle methods pass resume, pause and stop on to the page.
 */
package com.mivator.play.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.common.base.activity.BaseLiveActivity;
import com.common.utils.HighCapacityBundle;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveplayerLayoutBinding;
import com.mivator.play.LiveApi;
import com.mivator.play.LoadingDialogPresenter;
import com.mivator.play.activity.live.XyLivePlayerLayout;
import com.mivator.play.presenters.PlayerListener;
import com.mivator.play.viewmodel.RoomDataState;

/**
 * 观看直播：播放器在下，直播间布局在上
 */
public class XyLivePlayerActivity extends BaseLiveActivity {

    private LiveplayerLayoutBinding binding;
    private RoomDataState viewModel;
    private PlayerListener playerListener;
    private XyLivePlayerLayout roomLayout;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.liveplayer_layout);
        setTranslucentStatus();
        viewModel = new RoomDataState();
        Bundle extras = getIntent().getExtras();
        viewModel.setRoom((LiveCreateEntity) extras.getParcelable("EXTRA_LIVE_CREATE_ENTITY"));
        HighCapacityBundle customBundle = extras.getParcelable("EXTRA_CUSTOM_BUNDLE_BITMAP");
        if (customBundle != null) {
            viewModel.setCover(customBundle.getBitmap("EXTRA_CUSTOM_BUNDLE_BITMAP"));
        }
        playerListener = new PlayerListener(binding, viewModel, new LoadingDialogPresenter(this));
        binding.setVideoModel(playerListener);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // roomLayout is only created here, and onResume, onPause, onStop and onDestroy all call
        // it, so handleIntent must run before them.
        roomLayout = new XyLivePlayerLayout(this, viewModel, playerListener.controlCallback);
        addLiveView(binding.container, roomLayout);
        roomLayout.initViews();
        // 播放服务端给的直播地址，开播后进入房间并订阅聊天
        binding.player.setVideoPath(viewModel.room.liveRtmp);
        binding.player.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        roomLayout.resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        roomLayout.pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        roomLayout.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        roomLayout.release();
        playerListener.release();
        // The player view is released after the page and the listener that drive it.
        binding.player.release();
        // Tells the server the viewer left. subscribe() with no callbacks starts the call and
        // ignores its result, so the activity finishes without waiting.
        LiveApi.leaveLive(viewModel.room.roomId).subscribe();
        super.onDestroy();
    }
}
