/*
 * Shows a host's end-of-broadcast screen and tells LiveRoomManager to close the room. initLayout
 * fills a LiveCloseViewModel from the intent's close entity and force-stop flag, then binds it
 * together with a BizDetailPresenter. handleIntent and onNewIntent each pass the model's close
 * data and room id to closeRoom; handleIntent reads viewModel, so it depends on initLayout having
 * run first.
 */
package com.mivator.live.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.WindowManager;

import com.mivator.activity.BaseActivity;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.action.BizDetailPresenter;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.live.viewmodel.LiveCloseViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveHostDoneLayoutBinding;

public class LiveHostDoneActivity extends BaseActivity {

    private LiveCloseViewModel viewModel;
    private LiveHostDoneLayoutBinding binding;
    private BizDetailPresenter presenter;
    /**
     * The flag defaults to false when its extra is missing; a missing close entity reaches
     * updateLiveClose as null.
     */
    private void applyCloseData(LiveCloseViewModel viewModel) {
        Bundle intent = getIntent().getExtras();
        LiveCloseEntity entity =(LiveCloseEntity)
                intent.getSerializable("EXTRA_CLOSE_ENTITY");
        viewModel.updateLiveClose(entity);
        viewModel.setClosed(intent.getBoolean("EXTRA_BOOLOE_IS_FOCESTOP",
                false));
    }

    @Override
    protected void handleIntent(Intent intent) {
        LiveRoomManager.getInstance().closeRoom(viewModel.liveClose.roomId, viewModel.liveClose, null);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.live_host_done_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTranslucentStatus();

        viewModel = new LiveCloseViewModel();
        applyCloseData(viewModel);
        presenter = new BizDetailPresenter(viewModel, binding);
        binding.setRoomState(viewModel);
        binding.setLiveActions(presenter);
    }

    /**
     * A new intent delivered to the running instance repeats applyCloseData's reads on the new
     * extras, then closes the room again with the updated data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        LiveCloseEntity entity = (LiveCloseEntity)
                bundle.getSerializable("EXTRA_CLOSE_ENTITY");
        viewModel.updateLiveClose(entity);
        boolean isForcestop = bundle.getBoolean("EXTRA_BOOLOE_IS_FOCESTOP",false);
        viewModel.setClosed(isForcestop);
        LiveRoomManager.getInstance().closeRoom(viewModel.liveClose.roomId, viewModel.liveClose, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
