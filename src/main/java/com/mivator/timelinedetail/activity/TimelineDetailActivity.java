/*
 * Sets up the timeline detail screen and routes its events. initLayout builds the data-bound
 * layout, creates a view state and a presenter, fills the state from the intent extras, and wires
 * both into the main binding and a list header binding. handleIntent then passes the state's
 * detail, id and source to TimelineDetailManager together with the presenter's callback. The
 * emoticon input widget takes part in back presses, keyboard hiding and teardown. onNewIntent
 * sends a "key_comment" extra to the presenter to refresh, update or create a dianping.
 */
package com.mivator.timelinedetail.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.common.base.activity.BaseEditActivity;
import com.tencent.tauth.Tencent;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.R;
import com.mivator.main.databinding.HeaderTimelineDetailLayoutBinding;
import com.mivator.main.databinding.TimelineDetailBinding;
import com.mivator.timelinedetail.TimelineDetailManager;
import com.mivator.timelinedetail.presenter.TimelineDetailPresenter;
import com.mivator.timelinedetail.viewmodel.TimelineDetailViewState;

/**
 * @Desc 时间轴详情界面
 */
public class TimelineDetailActivity extends BaseEditActivity {
    /**
     * Read by readExtras as -1 when the extra is absent, then passed to presenter.setScrollTarget
     * in initLayout.
     */
    private int commentLocationType;
    private TimelineDetailBinding binding;
    private HeaderTimelineDetailLayoutBinding headerBinding;
    private TimelineDetailViewState viewState;
    private TimelineDetailPresenter presenter;

    private void initHeader() {
        // The header is inflated on its own and added to the comment list. It gets the same view
        // state and presenter as the main binding, so both bindings see one model.
        headerBinding = HeaderTimelineDetailLayoutBinding.inflate(LayoutInflater.from(this));
        binding.commentList.addHeaderView(headerBinding.getRoot());
        headerBinding.setViewModel(viewState);
        headerBinding.setPresenter(presenter);
        presenter.setListBinding(headerBinding);
    }

    private void initCommentInput() {
        binding.emotionInput.attachInputDetector(this, binding.refreshLayout);
    }

    @Override protected void handleIntent(Intent intent) {
        // Relies on initLayout having already created viewState and presenter, since it reads
        // both.
        TimelineDetailManager.getInstance().loadDetail(viewState.detail, viewState.timelineId, viewState.from, presenter.timelineDetailCallback);
    }

    /**
     * Besides the base keyboard hiding, this closes the emoticon panel and drops focus from the
     * input.
     */
    @Override protected void hideKeyboard(IBinder binder) {
        super.hideKeyboard(binder);
        binding.emotionInput.hideEmoticonIfShown();
        binding.emotionInput.clearFocus();
    }

    /**
     * Only the presenter argument's setModel is called; the view state becomes the presenter's
     * model.
     */
    public void bindState(TimelineDetailPresenter presenter,
                          TimelineDetailViewState viewState) {
        presenter.setModel(viewState);
    }

    /**
     * Missing int extras fall back to 0 for the id and source, and to -1 for the comment location.
     * The keys are read exactly as written.
     */
    public void readExtras(TimelineDetailViewState state, Intent intent) {
        Bundle extra = intent.getExtras();
        state.timelineId = extra.getInt("KEY_EXTRA_TIMELINE_ID", 0);
        state.from = extra.getInt("KEY_EXTRA_FROME", 0);
        commentLocationType = extra.getInt("KEY_EXTRA_COMMENT_LOCATION_TYPE", -1);
    }

    @Override protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timeline_detail_layout);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        viewState = new TimelineDetailViewState();
        presenter = new TimelineDetailPresenter(binding);
        // This order matters: readExtras sets commentLocationType, which setScrollTarget reads
        // next. initHeader needs the presenter and view state to exist already.
        readExtras(viewState, getIntent());
        bindState(presenter, viewState);
        presenter.setScrollTarget(commentLocationType);
        binding.setViewModel(viewState);
        binding.setAdapterModel(presenter);
        initHeader();
        initCommentInput();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the normal handling, every result is also forwarded to the Tencent SDK with a null
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override public void onBackPressed() {
        // hideEmoticonIfShown returns true when it closed an open panel. In that case the back
        // press only closes the panel; otherwise the screen goes back as usual.
        if (!binding.emotionInput.hideEmoticonIfShown()) {
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The input widget is released and then destroyed, after the base teardown.
        binding.emotionInput.release();
        binding.emotionInput.onDestroy();
        presenter.loadData();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            Bundle budle = intent.getExtras();
            // getInt returns 0 when the key is missing, which matches neither branch, so nothing
            // happens.
            int type = budle.getInt("key_comment");
            if (type == 2) {
                presenter.refreshDianPing();
            } else if (type == 1) {
                DianpingNearbyBiz biz = budle.getParcelable("dianpingNearbyBiz");
                if (biz != null) {
                    // A detail that already has an experience gets an update with the biz id;
                    // otherwise a new one is created with that id.
                    if (null != viewState.detail.getExperience()) {
                        presenter.updateDianPing(biz.getId());
                    } else {
                        presenter.createDianPing(biz.getId());
                    }
                }
            }
        }
    }
}
