/*
 * Shows the followers of the user whose id arrives in the intent. initLayout binds activity_fans
 * and shares one FriendUserListViewModel between the binding and a FansPresenter. handleIntent
 * hands the id to the presenter and triggers the first refresh, and onDestroy releases the
 * presenter's subscriptions.
 */
package com.mivator.friend;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.friend.presenter.FansPresenter;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FansBinding;

public class FansActivity extends BaseActivity {

    private FriendUserListViewModel model;
    private FansPresenter presenter;
    private FansBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fans);

        model = new FriendUserListViewModel();
        presenter = new FansPresenter(this, model, binding);
        binding.setHeaderModel(model);
        binding.setListPresenter(presenter);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads the launching intent through getIntent() rather than the parameter. The extras
        // bundle must exist, and a missing "ID" key leaves userId null.
        String userId = getIntent().getExtras().getString("ID");
        // TODO 是否需使用缓存
        presenter.setUserId(userId);
        // setUserId has to come first because refresh builds its request from that id; false skips
        // the loading dialog.
        presenter.refresh(false);
    }
}
