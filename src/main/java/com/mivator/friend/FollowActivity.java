/*
 * Shows the accounts a given user follows. initLayout binds activity_follow and gives one
 * FriendUserListViewModel to both the binding and a FollowListPresenter. handleIntent passes the
 * intent's user id to the presenter before the first load, and onDestroy cancels its requests
 * before the base teardown.
 */
package com.mivator.friend;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.friend.presenter.FollowListPresenter;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FollowBinding;

public class FollowActivity extends BaseActivity {

    private FollowListPresenter presenter;
    private FollowBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow);

        // The model is not kept in a field; after initLayout it is reachable only through the
        // binding and the presenter.
        FriendUserListViewModel model = new FriendUserListViewModel();
        binding.setViewModel(model);
        presenter = new FollowListPresenter(this, model, binding);
        binding.setPresenter(presenter);
    }

    @Override
    protected void initData() {
        super.initData();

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

    @Override
    protected void handleIntent(Intent intent) {
        // The extras bundle must be present; a missing "ID" key gives the presenter a null user
        // id.
        String userId = getIntent().getExtras().getString("ID");
        presenter.setUserId(userId);
        presenter.loadFollows(false);
    }
}
