/*
 * Prepares and runs a host's live broadcast. It starts the camera preview from a LiveCreateEntity
 * in the intent, shows a PrepareLiveLayout for the broadcast details, and keeps the streamer, room
 * entry and heartbeat in step with the lifecycle. initLayout loads the entity before building the
 * LiveHostController, which shares the heartbeat and close timer; handleIntent then attaches the
 * details view and opens a ChatRoomClient for the room.
 */
package com.mivator.live.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.common.base.activity.BaseLiveActivity;
import com.mivator.live.LiveCloseTimer;
import com.mivator.live.LiveHeartBeat;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.action.LiveHostController;
import com.mivator.live.activity.broadcast.PrepareLiveLayout;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live.viewmodel.LiveCreateViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.XyLiveBinding;
import com.mivator.xypush.ChatRoomClient;

import main.mmwork.com.mmworklib.utils.AppUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.service.util.Logger;

public class XyLiveActivity extends BaseLiveActivity {

    private XyLiveBinding binding;
    private LiveHostController presenter;
    private LiveCreateViewModel viewModel;
    /**
     * 直播间描述界面
     */
    private PrepareLiveLayout experienceView;

    private DianpingNearbyBiz selectedBiz; // 选择页面返回的商户数据
    private DianpingNearbyBiz inviteBiz;   // 邀请来的商户数据

    /**
     * Shared with the controller; its close timer is cancelled in onDestroy.
     */
    private LiveCloseTimer disposables = new LiveCloseTimer();
    /**
     * Heartbeat shared with the controller; it is resumed in onRestart and stopped in onStop.
     */
    private LiveHeartBeat sessionManager = LiveHeartBeat.create();

    /**
     * 2 by default, 1 when launched from an invitation, or whatever addCommentType comes back with
     * a picked business.
     */
    private int addCommentType = 2;

    /**
     * 绑定填写直播信息的View
     */
    private void bindExperienceView() {
        // Needs presenter already built, since the controller's event callback is handed to the
        // layout.
        experienceView = new PrepareLiveLayout(this,  presenter.liveEventCallback);
        addLiveView(binding.containerLayout, experienceView);
    }

    @Override
    protected void handleIntent(Intent intent) {
        bindExperienceView();
        // 来自邀请页面
        if (inviteBiz != null) {
            addCommentType = 1;
            viewModel.host = inviteBiz;
            experienceView.setExperienceTitle(inviteBiz);
        }
        // The room id is turned into a string for the chat client; liveCreate is the entity set by
        // loadLiveEntity.
        viewModel.pushClient = new ChatRoomClient(ThreadUtils.getAppContext(), viewModel.liveCreate.roomId+"");
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_xylive);
        setTranslucentStatus();
        viewModel = new LiveCreateViewModel();
        // Has to follow setContentView because it starts the preview on binding.cameraView. It
        // also comes before the controller is built, so that viewModel already holds the live
        // entity.
        loadLiveEntity();
        presenter = new LiveHostController(this, binding, viewModel, sessionManager, disposables);
        binding.setViewModel(presenter);
        binding.setEventListener(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request codes, so any 910 result is handled here
        // whatever its request code; 910 is what AddCommentActivity sends along with the picked
        // business.
        if (910 == resultCode){
            if (data != null && experienceView != null) {
                Bundle bundle = data.getExtras();
                selectedBiz = bundle.getParcelable("dianpingNearbyBiz");
                addCommentType = bundle.getInt("addCommentType", 2);
                if(selectedBiz != null) {
                    viewModel.host = selectedBiz;
                    experienceView.showNearbyBiz(selectedBiz);
                }

                hideKeyboardDelayed(this);
            }
        }else if(262 == requestCode){
            if(null != data && null != experienceView){
                boolean isChanged = data.getBooleanExtra("VALUE", false);
                if(isChanged){
                    experienceView.toggleStatus(true);
                }
            }
        }else if(requestCode == 263){
            if(null != data && data.getBooleanExtra("VALUE", false)){
                if(presenter != null){
                    presenter.reportDuration();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroyLive();
        disposables.cancelCloseTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default back handling does not run and
        // the controller decides how to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 拦截返回键
            presenter.confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.cameraView.pauseStreamer();
        LiveRoomManager.getInstance().loadRoomById(viewModel.liveCreate.roomId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sessionManager.resumeHeartBeat();
        Logger.d("XyLiveActivity", "onRestart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.hideLoading();
        binding.cameraView.resumeStreamer();
        LiveRoomManager.getInstance().enterRoom(viewModel.liveCreate.roomId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The heartbeat keeps running while the screen is locked or a loading state is showing.
        // Otherwise leaving the foreground stops it until onRestart resumes it.
        if (!AppUtils.isScreenLocked() && !viewModel.isLoading()) {
            sessionManager.stopHeartBeat();
        }
        Logger.d("XyLiveActivity", "onStop");
    }

    public void loadLiveEntity() {
        Bundle intent = getIntent().getExtras();
        if (intent != null){
            inviteBiz = intent.getParcelable("EXTRA_LINV_NEARBY_ENTITY");

            LiveCreateEntity liveCreate =
                    (LiveCreateEntity) intent.getParcelable("EXTRA_LIVE_ENTITY");
            // Without extras or without a LiveCreateEntity the activity finishes. With one, the
            // preview starts from the entity's publish address and its config options for frame
            // count, bit rates, audio rate and beauty level.
            if (liveCreate != null) {
                viewModel.updateLiveCreate(liveCreate);
                binding.cameraView.startPreview(viewModel.liveCreate.publishRtmp,
                        viewModel.liveCreate.configOption.liveParamOption,
                        viewModel.liveCreate.configOption.frameNumber,
                        viewModel.liveCreate.configOption.bitRate,
                        viewModel.liveCreate.configOption.maxRate,
                        viewModel.liveCreate.configOption.minRate,
                        viewModel.liveCreate.configOption.audioRate,
                        viewModel.liveCreate.configOption.beautyLevel);
                return;
            }
        }
        finish();
    }

    public int getAddCommentType() {
        return addCommentType;
    }


}
