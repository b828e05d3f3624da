/*
 * Screen that binds a layout to a view model and, once the intent is handled, asks a presenter to
 * load data into it. initLayout creates the view model and the presenter, so it must run before
 * handleIntent; otherwise the load() call would hit a null presenter.
 */
package com.mivator.mvp;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.MvpTestLayoutBinding;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MvpActivity extends BaseActivity {

    private MvpTestLayoutBinding binding;
    private MvpContract.MvpPresenter presenter;
    private MvpViewModelImpl viewModel;
    private TimeLineEntity timeLine=new TimeLineEntity();

    @Override
    protected void handleIntent(Intent intent) {

        presenter.load();

    }

    @Override
    protected void initLayout() {

        binding=DataBindingUtil.setContentView(this, R.layout.mvp_test_layout);

        viewModel=new MvpViewModelImpl(ThreadUtils.getAppContext());
        presenter=new MvpPresenterImpl(viewModel,timeLine);

        // The view model, not the presenter object, is bound as the layout's presenter variable;
        // the presenter updates the layout by calling setMvpName on that view model.
        binding.setPresenter(viewModel);
    }
}
