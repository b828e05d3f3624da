/*
 * Hosts the mutual-follow list. initLayout binds the activity_friend layout, builds one
 * FriendUserListViewModel and a DoubleFollowPresenter that share it, and gives both to the binding
 * for the layout's expressions. handleIntent starts the first load, and onDestroy cancels the
 * presenter's requests before the base teardown.
 */
package com.mivator.friend;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.friend.presenter.DoubleFollowPresenter;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FriendBinding;

public class DoubleActivity extends BaseActivity {

    private FriendUserListViewModel model;
    private DoubleFollowPresenter presenter;
    private FriendBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend);

        model = new FriendUserListViewModel();
        presenter = new DoubleFollowPresenter(model, binding);
        binding.setViewModel(model);
        binding.setPresenter(presenter);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void handleIntent(Intent intent) {
        // Relies on initLayout having run first, since presenter is only assigned there.
        presenter.loadDoubleFollows(false);
    }

    @Override
    protected void onDestroy() {
        presenter.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
