/*
 * Shows the audience list for one live room, whose id comes from the launching intent. initLayout
 * creates the binding, the AudienceItemViewModel and the ExperienceListPresenter. The presenter
 * reloads on every onResume, so the list refreshes each time the screen returns to the foreground.
 */
package com.mivator.live.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.live.action.ExperienceListPresenter;
import com.mivator.live.viewmodel.AudienceItemViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLiveAudienceBinding;

public class LiveAudienceActivity extends BaseActivity {

    private ActivityLiveAudienceBinding binding;
    private AudienceItemViewModel viewModel;
    private ExperienceListPresenter presenter;
    private int roomId;

    /**
     * getInt yields 0 when EXTRA_ROOMID is absent; this must run before the view model is built
     * because the id is passed to its constructor.
     */
    private void readRoomId() {
        roomId = getIntent().getExtras().getInt("EXTRA_ROOMID");
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_audience);
        readRoomId();
        viewModel = new AudienceItemViewModel(roomId);
        presenter = new ExperienceListPresenter(this, viewModel, binding);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.headerTitle.setLeftImageViewResource(R.drawable.closepage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.reload();
    }
}
