/*
 * Shows a room's admins. initLayout binds the layout and creates the view model and presenter,
 * then reads the room id from the extras into the view model and the shared dispatcher, and
 * registers a removal listener. handleIntent starts the load through the presenter. Users reported
 * by the dispatcher are removed from the bound list, and the listener is unregistered in
 * onDestroy.
 */
package com.mivator.liveuseradmin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mivator.activity.BaseActivity;
import com.mivator.liveuseradmin.event.AdminEventDispatcher;
import com.mivator.liveuseradmin.event.AdminRemovedListener;
import com.mivator.liveuseradmin.presenter.AdminPresenter;
import com.mivator.liveuseradmin.viewmodel.AdminListViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLiveUserAdminBinding;

public class LiveUserAdminsActivity extends BaseActivity {
    private ActivityLiveUserAdminBinding binding;
    private AdminListViewModel viewModel;
    private AdminPresenter presenter;

    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // The launcher only attaches extras when a room id was given
        if (bundle != null) {
            // adminCount holds the room id, not a count, and the presenter later sends it as the
            // room id of the request. Without extras it stays 0.
            viewModel.adminCount.set(bundle.getInt(LiveUserAdminsLauncher.EXTRA_ROOM_ID));
            // With no extras this is skipped, so the singleton keeps whatever room id it was last
            // given.
            AdminEventDispatcher.getInstance().setRoomId(bundle.getInt(LiveUserAdminsLauncher.EXTRA_ROOM_ID));
        }
        // setListener clears every earlier listener, so only this screen's listener stays
        // registered.
        AdminEventDispatcher.getInstance().setListener(removeListener);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // presenter is null until initLayout has run, so this method relies on initLayout running
        // first.
        presenter.loadAdmins();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_user_admin);
        viewModel = new AdminListViewModel();
        binding.setViewModel(viewModel);

        presenter = new AdminPresenter(viewModel, binding);
        binding.setPresenter(presenter);
        initFromIntent();
    }


    /**
     * A field initializer runs at construction, so the listener already exists when initFromIntent
     * registers it.
     */
    private AdminRemovedListener removeListener = new AdminRemovedListener() {
        @Override
        public void onUserRemoved(User user) {
            // remove matches by equals, and if no element matches, the list is left unchanged.
            viewModel.users.remove(user);
        }
    };

    @Override
    protected void onDestroy() {
        // The anonymous listener holds a reference to this activity, so removing it stops the
        // singleton from keeping the destroyed screen.
        AdminEventDispatcher.getInstance().removeListener(removeListener);
        super.onDestroy();
    }
}
