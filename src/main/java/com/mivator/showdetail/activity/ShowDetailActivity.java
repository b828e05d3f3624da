/*
 * Runs the show detail screen. initLayout inflates the layout, builds the view model and
 * presenter, copies intent extras into the model and wires the comment header and emoticon input.
 * handleIntent then asks ShowDetailManager for the detail through the presenter's detailCallback.
 * The presenter does all click, refresh and network handling, and the activity only forwards back
 * presses and tears things down on destroy.
 */
package com.mivator.showdetail.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.common.base.activity.BaseEditActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.main.databinding.HeaderShowDetailBinding;
import com.mivator.main.databinding.ShowDetailLayoutBinding;
import com.mivator.showdetail.ShowDetailManager;
import com.mivator.showdetail.presenter.ShowDetailPresenter;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;

public class ShowDetailActivity extends BaseEditActivity {

    private ShowDetailLayoutBinding binding;
    private ShowDetailViewModel model;
    private HeaderShowDetailBinding headerBinding;
    private ShowDetailPresenter presenter;
    private int commentLocationType;

    private void initInputWidget() {
        binding.inputWidget.attachInputDetector(this, binding.refreshLayout);
    }

    private void initHeader() {
        headerBinding = HeaderShowDetailBinding.inflate(LayoutInflater.from(this));
        binding.commentList.addHeaderView(headerBinding.getRoot());
        headerBinding.setViewModel(model);
        headerBinding.setHandler(presenter);
        presenter.setHeaderBinding(headerBinding);


    }


    @Override
    protected void handleIntent(Intent intent) {
        // Relies on the model and presenter that initLayout creates, and the result arrives in
        // presenter.detailCallback.
        ShowDetailManager.getInstance().loadDetail(model.detail, model.pageNumber, model.pageSize, presenter.detailCallback);


    }

    @Override
    protected void initLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_detail_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        model = new ShowDetailViewModel();
        presenter = new ShowDetailPresenter(binding, model);
        model.pageNumber = getIntent().getIntExtra("KEY_EXTRA_TIMELINE_ID", 0);
        model.pageSize = getIntent().getIntExtra("KEY_EXTRA_FROME", 0);
        // When the extra is absent this is -1, which the presenter treats as no scroll after
        // loading.
        commentLocationType = getIntent().getIntExtra("KEY_EXTRA_COMMENT_LOCATION_TYPE", -1);
        presenter.setPendingScrollPosition(commentLocationType);
        binding.setViewModel(model);
        binding.setHandler(presenter);
        // Runs after both bindings have the model and presenter, because the header reuses them
        // and the presenter needs the header for comment counts and scrolling.
        initHeader();
        initInputWidget();
    }


    @Override
    public void onBackPressed() {

        // A back press first closes the emoticon panel if it is open, and the screen only closes
        // when nothing was hidden.
        if (!binding.inputWidget.hideEmoticonIfShown()) {
            super.onBackPressed();
        }

    }


    @Override
    protected void onDestroy() {

        // Cancels the outstanding detail and comment-list requests before the input widget is
        // released.
        presenter.loadComments();

        binding.inputWidget.unregisterDetector();
        XYApplication.noOp(this, binding.inputWidget);
        super.onDestroy();

    }


}
