/*
 * Presents a live-room page from a CreateRoomState. The constructor keeps the activity and state,
 * and initViews inflates the page, creates a RoomActionsPresenter over the binding and state, and
 * binds the room to the anchor, reward-fee and dianping widgets. Because presenter only exists
 * after initViews, resumePlayback must come after it, while refreshPresenter checks for null and
 * does nothing earlier. Pause, stop, reset and loadData have empty bodies.
 */
package com.mivator.play.activity.live;

import android.app.Activity;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import rx.subscriptions.CompositeSubscription;
import com.mivator.live_comment.LiveBigGiftQueueManager;
import com.mivator.main.R;
import com.mivator.main.databinding.PageXyLivePlaybackBinding;
import com.mivator.play.viewmodel.CreateRoomState;
import com.mivator.play.presenters.RoomActionsPresenter;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.widget.LoadMoreWidget;

/**
 * 直播间布局。
 */
public class XyLivePlaybackLayout extends FrameLayout implements DanmakuLifecycle, LoadMoreWidget {
    private RoomActionsPresenter presenter;
    private Activity activity;
    // data binding，主布局的控制器
    private PageXyLivePlaybackBinding binding;
    // 直播间状态
    private CreateRoomState viewModel;
    private CompositeSubscription rxManager = new CompositeSubscription();
    private LiveBigGiftQueueManager commentLayout;

    private void registerShowInputFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("showInput");
    }
    public XyLivePlaybackLayout(Activity activity, CreateRoomState model) {
        super(activity);
        this.activity = activity;
        this.viewModel = model;
        registerShowInputFilter();
    }

    @Override
    public void initViews() {
        // 绑定主控制器
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.page_xy_live_playback, this, true);
        // 动作控制器
        presenter = new RoomActionsPresenter(binding, viewModel);
        // Readiness follows nearbyBizTitle: a null or empty title sets ready to false and any
        // other text sets it to true; with no room the flag keeps its prior value.
        if (viewModel.room != null) {
            boolean isReady = !TextUtils.isEmpty(viewModel.room.nearbyBizTitle);
            viewModel.ready.set(isReady);
        }
        // 使用布局边界，指定UI状态，此时布局文件只使用一份
        binding.setViewModel(viewModel);
        binding.setListeners(presenter);
        binding.topAnchorWidget.bindAnchor(viewModel.room, 1);
        binding.yanRewardFeeWidget.bindData(viewModel.room);
        binding.dianpingWidget.setDianpingData(viewModel.room, true);
        loadData();
    }
    @Override
    public void pausePlayback() {
    }
    @Override
    public void resumePlayback() {
        presenter.onResume();
    }
    @Override
    public void stopPlayback() {
    }
    @Override
    public void release() {
        if (commentLayout != null) {//释放动画队列、管理器
            commentLayout.release();
            commentLayout = null;
        }
        // clear unsubscribes everything added so far but leaves the composite usable, so
        // subscriptions can be added again after release.
        rxManager.clear();
    }
    @Override
    public void resetState() {
    }

    public void loadData() {
    }

    /**
     * Does nothing before initViews, while presenter is still null.
     */
    public void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }
}
