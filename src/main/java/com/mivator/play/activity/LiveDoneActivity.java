/*
 * Builds the finished-stream page from the starting Intent. The room entity and an optional cover
 * bitmap go into one LiveRoomHolder, which both the layout and RoomMenuPresenter share.
 */
package com.mivator.play.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.common.utils.HighCapacityBundle;
import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveDoneLayoutBinding;
import com.mivator.play.presenters.RoomMenuPresenter;
import com.mivator.play.viewmodel.LiveRoomHolder;

/**
 * 直播已结束（或回放）的页面：主播、观众、时长、收到的打赏和赞
 */
public class LiveDoneActivity extends BaseActivity {

    private LiveDoneLayoutBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.live_done_layout);
        setTranslucentStatus();
        LiveRoomHolder state = new LiveRoomHolder();
        // Precondition: the starting Intent carries extras, since getExtras() returns null when it
        // has none.
        Bundle extras = getIntent().getExtras();
        state.room = extras.getParcelable("EXTRA_CREATE_ENTITY");
        HighCapacityBundle customBundle = extras.getParcelable("EXTRA_CUSTOM_BUNDLE_BITMAP");
        // The cover is optional; without the bundle, state.cover is left untouched.
        if (customBundle != null) {
            state.cover.set(customBundle.getBitmap("EXTRA_LIVE_THUMBNAIL_BITMAP"));
        }
        binding.setState(state);
        binding.setViewModel(new RoomMenuPresenter(this, state));
    }

    @Override
    protected void handleIntent(Intent intent) {
    }
}
