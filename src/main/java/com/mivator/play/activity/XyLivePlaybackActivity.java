/*
 * Plays a recorded stream. initLayout fills a CreateRoomState from the Intent and hands it to
 * VideoPlayerController. handleIntent then lays the playback page over the player and starts the
 * recording's address. The binding, the controller and the page layout all share that one state
 * object.
 */
package com.mivator.play.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.common.base.activity.BaseLiveActivity;
import com.common.utils.HighCapacityBundle;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveplayerBackLayoutBinding;
import com.mivator.play.activity.live.XyLivePlaybackLayout;
import com.mivator.play.presenters.VideoPlayerController;
import com.mivator.play.viewmodel.CreateRoomState;

/**
 * 观看直播回放：播放器和进度条在下，回放页布局在上
 */
public class XyLivePlaybackActivity extends BaseLiveActivity {

    private LiveplayerBackLayoutBinding binding;
    private CreateRoomState viewModel;
    private VideoPlayerController controller;
    private XyLivePlaybackLayout roomLayout;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.liveplayerback_layout);
        setTranslucentStatus();
        viewModel = new CreateRoomState();
        Bundle extras = getIntent().getExtras();
        viewModel.setRoom((LiveCreateEntity) extras.getParcelable("EXTRA_LIVE_CREATE_ENTITY"));
        HighCapacityBundle customBundle = extras.getParcelable("EXTRA_CUSTOM_BUNDLE_BITMAP");
        if (customBundle != null) {
            // The cover is read under the same key that names the bundle itself.
            viewModel.setCover(customBundle.getBitmap("EXTRA_CUSTOM_BUNDLE_BITMAP"));
        }
        controller = new VideoPlayerController(binding, viewModel);
        binding.setVideoModel(controller);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Needs viewModel and binding from initLayout, so it must run after it; the room's
        // playBackHttp has to be set by then.
        roomLayout = new XyLivePlaybackLayout(this, viewModel);
        addLiveView(binding.allContainer, roomLayout);
        roomLayout.initViews();
        binding.player.setVideoPath(viewModel.room.playBackHttp);
        binding.player.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // roomLayout is only created in handleIntent, so this assumes handleIntent ran before the
        // first resume.
        roomLayout.resumePlayback();
    }

    @Override
    protected void onDestroy() {
        // Both are released before super.onDestroy(), while the binding and its views are still in
        // place.
        roomLayout.release();
        controller.release();
        super.onDestroy();
    }
}
